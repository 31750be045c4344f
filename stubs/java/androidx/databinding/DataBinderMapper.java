// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry here serves:
// the registry entry that turns an inflated layout into its generated binding. The app's
// com.lorsario.xiangcai.DataBinderMapperImpl extends it; DataBindingUtil asks every mapper in turn.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding of the layout whose root is view, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);

    /** The same for a layout whose root is a merge: its top views in order. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId);

    /** The layout id of a root tag ("layout/name_0"), 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null when unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; DataBindingUtil asks them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
