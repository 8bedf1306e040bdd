/*
 * Float property for animating a ViewGroup: the value is stored in a view tag and applied as alpha
 * to each child present at the time it is set.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import qa.applab.qweather.R;

public final class ChildrenAlphaProperty extends Property {

  public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

  @Override
  public final Object get(Object object) {
    Float childrenAlpha = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
    // A group whose tag was never set reports 1, fully opaque.
    return childrenAlpha == null ? 1f : childrenAlpha;
  }

  @Override
  public final void set(Object object, Object value) {
    float alpha = (Float) ((Float) value);
    ViewGroup viewGroup = (ViewGroup) object;
    viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));

    // Only children present now are changed; children added later keep their own alpha until the
    // next set.
    int count = viewGroup.getChildCount();
    for (int i = 0; i < count; i++) {
      viewGroup.getChildAt(i).setAlpha(alpha);
    }
  }

  public ChildrenAlphaProperty() {
    super(Float.class, "childrenAlpha");
  }
}
