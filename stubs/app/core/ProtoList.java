package app.core;

import java.util.List;

/** Stand-in for protobuf-lite's Internal.ProtobufList: a list that says whether it may still change. */
public interface ProtoList<E> extends List<E> {
    boolean isModifiable();
}
