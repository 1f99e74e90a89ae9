package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for protobuf-lite's package-private ProtobufArrayList: EMPTY_LIST is shared and refuses changes. */
public final class ProtoArrayList<E> extends ArrayList<E> implements ProtoList<E> {
    public static final ProtoArrayList<Object> EMPTY_LIST = new ProtoArrayList<>(new ArrayList<>(), false);

    private final boolean modifiable;

    public ProtoArrayList(Collection<? extends E> items, boolean modifiable) {
        super(items);
        this.modifiable = modifiable;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * Only add is guarded; protobuf's list also refuses set, remove, clear.
     */
    @Override
    public boolean add(E element) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        return super.add(element);
    }
}
