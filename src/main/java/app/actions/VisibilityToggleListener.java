/*
 * Type 0 shows or hides ViewonMapActivity's option panel on each click, and any other type
 * dismisses the Dialog passed as target. The target is typed Object so either kind can be passed,
 * and the cast in onClick must match type.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import com.bravalia.army.caller_id_number_location.activities.ViewonMapActivity;

public final class VisibilityToggleListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public VisibilityToggleListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        if (this.type == 0) {
            ViewonMapActivity viewonMapActivity = (ViewonMapActivity) this.target;
            // 8 is View.GONE and 0 is View.VISIBLE: a visible panel is removed from layout, and a
            // gone or invisible one becomes visible.
            viewonMapActivity.optionLayout.setVisibility(viewonMapActivity.optionLayout.getVisibility() == View.VISIBLE ? 8 : 0);
            return;
        }
        ((Dialog) this.target).dismiss();
    }
}
