/*
 * Data-binding mapper that inflates no layouts and only turns BR ids back into their names. The
 * names are read once by reflection over BR's public fields when the class loads.
 */
package solbevel.solution;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the solbevel.solution module. The module has no data-binding layouts of its own, only
 * its BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero means no layout for any tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside the table, or a slot no field filled, gives null.
        return localId >= 0 && localId < NAMES.length ? NAMES[localId] : null;
    }

    private static final String[] NAMES = names();

    private static String[] names() {
        // Each field's int value becomes its index, so the ids must lie from 0 to one below the
        // number of fields; e.g. fields worth 0 and 1 fill slots 0 and 1.
        java.lang.reflect.Field[] fields = BR.class.getFields();
        String[] names = new String[fields.length];
        for (java.lang.reflect.Field f : fields) {
            try {
                names[f.getInt(null)] = f.getName();
            } catch (IllegalAccessException e) {
                // Rethrown unchecked, so the failure surfaces when the class loads.
                throw new IllegalStateException(e);
            }
        }
        return names;
    }
}
