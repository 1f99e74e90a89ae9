package app.expandable;

import adapters.AdapterExtension;
import adapters.MainAdapter;

import app.selection.SelectExtension;

import extensions.ExtensionCreator;

public final class ExtensionFactory implements ExtensionCreator {

    public final int type;
    public final  Class<ExpandableExtension<?>> clazz ;

    /**
     * Type 1 maps to SelectExtension, and every other value maps to ExpandableExtension;
     * getExtensionClass uses the same mapping.
     */
    public ExtensionFactory(int type){
        this.type=type;
        switch (type){
            case 1:
                this.clazz =
                (Class<ExpandableExtension<?>>) (Class) SelectExtension.class;
                break;
            default:
                this.clazz=(Class<ExpandableExtension<?>>) (Class) ExpandableExtension.class;
                 break;
        }
    }
    @Override public AdapterExtension create(MainAdapter fastAdapter)
    {
        // Type 0 builds an ExpandableExtension, and any nonzero type builds a SelectExtension.
        return (AdapterExtension) (type!=0?(new SelectExtension(fastAdapter)):(new ExpandableExtension(fastAdapter)));
    }

    public Class getExtensionClass() {
        switch(type){
            default: return ExpandableExtension.class;
            case 1:
                return SelectExtension.class;
        }
    }
}
