package evnevia.iot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.databinding.FragmentDeviceLayoutBindingImpl;
import com.evnovo.evnevia.databinding.RecycleViewItemDeviceBindingImpl;

import java.lang.reflect.Field;

/**
 * The Device tab's two bindings for tests while the app's own mapper
 * (com.evnovo.evnevia.DataBinderMapperImpl) is not in the build: it waits for the home tab's
 * bindings. Once that class compiles, install() does nothing and this file can go.
 */
public final class DeviceTabBindings extends DataBinderMapper {

    private DeviceTabBindings() {
    }

    public static void install() throws Exception {
        try {
            Class.forName("com.evnovo.evnevia.DataBinderMapperImpl");
            return;
        } catch (ClassNotFoundException absent) {
            // fall through
        }
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        ((MergedDataBinderMapper) field.get(null)).addMapper(new DeviceTabBindings());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_device_layout && "layout/fragment_device_layout_0".equals(tag)) {
            return new FragmentDeviceLayoutBindingImpl(component, view);
        }
        if (layoutId == R.layout.recycle_view_item_device && "layout/recycle_view_item_device_0".equals(tag)) {
            return new RecycleViewItemDeviceBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_device_layout_0".equals(tag)) return R.layout.fragment_device_layout;
        if ("layout/recycle_view_item_device_0".equals(tag)) return R.layout.recycle_view_item_device;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
