package app.expandable;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;

import app.selection.SelectExtension;

public final class ExtensionFactory implements com.mikepenz.fastadapter.extensions.ExtensionFactory {

    public final int type;
    public final  Class<ExpandableExtension<?>> clazz ;

    /**
     * Type 1 maps to SelectExtension, and every other value maps to ExpandableExtension;
     * getClazz uses the same mapping.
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
    @Override public IAdapterExtension create(FastAdapter fastAdapter)
    {
        // Type 1 builds a SelectExtension, and every other type an ExpandableExtension, as clazz says.
        return (IAdapterExtension) (type==1?(new SelectExtension(fastAdapter)):(new ExpandableExtension(fastAdapter)));
    }

    public Class getClazz() {
        switch(type){
            default: return ExpandableExtension.class;
            case 1:
                return SelectExtension.class;
        }
    }
}
