/*
 * Binds the eight view fields of BatteryChargingActivity to views found by id under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the window's decor view
 * as the root, so the layout must already be set. Each lookup is required: a missing id or a view
 * of another type makes findRequiredViewAsType throw, naming the quoted field.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class BatteryChargingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private BatteryChargingActivity target;

    public BatteryChargingActivity_ViewBinding(BatteryChargingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatteryChargingActivity_ViewBinding(BatteryChargingActivity target, View source) {
        this.target = target;

        // Each id maps to the field named in the string, and the found view must be of the class
        // given last.
        target.batteryChangingAction = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_action, "field 'batteryChangingAction'", FrameLayout.class);
        target.batteryChangingToggleButton = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_action_label, "field 'batteryChangingToggleButton'", ToggleButton.class);
        target.batteryChangingBanner = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_content_banner, "field 'batteryChangingBanner'", ImageView.class);
        target.batteryChangingPathfindingContainer = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_pathfinding_container, "field 'batteryChangingPathfindingContainer'", ConstraintLayout.class);
        target.batteryChangingPathfindingImageView = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_pathfinding, "field 'batteryChangingPathfindingImageView'", ImageView.class);
        target.batteryChangingChangingContainer = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_changing_container, "field 'batteryChangingChangingContainer'", RelativeLayout.class);
        target.batteryChangingImageView = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_changing, "field 'batteryChangingImageView'", ImageView.class);
        target.batteryChangingEndContainer = Utils.findRequiredViewAsType(source, R.id.tv_battery_changing_end_container, "field 'batteryChangingEndContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BatteryChargingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so this binding no longer refers to the activity.
        this.target = null;

        target.batteryChangingAction = null;
        target.batteryChangingToggleButton = null;
        target.batteryChangingBanner = null;
        target.batteryChangingPathfindingContainer = null;
        target.batteryChangingPathfindingImageView = null;
        target.batteryChangingChangingContainer = null;
        target.batteryChangingImageView = null;
        target.batteryChangingEndContainer = null;
    }
}
