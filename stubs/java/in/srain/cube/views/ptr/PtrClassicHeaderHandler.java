// Stand-in for the ultra-ptr fork's classic header contract (not in the served ultra-ptr 1.0.11).
package in.srain.cube.views.ptr;

public interface PtrClassicHeaderHandler extends PtrUIHandler {

    void setHeaderStyle(PtrHeaderStyle headerStyle);

    void setOnSlideListener(OnSlideListener listener);

    void setLastUpdateTimeKey(String key);

    void setLastUpdateTimeRelateObject(Object object);
}
