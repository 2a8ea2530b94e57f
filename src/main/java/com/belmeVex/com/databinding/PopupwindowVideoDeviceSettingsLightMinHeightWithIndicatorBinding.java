/*
 * Takes the view tree of
 * R.layout.popupwindow_video_device_settings_light_min_height_with_indicator, either by inflating
 * it or as an already inflated root, and collects typed references to its required views into one
 * object whose fields are all final. Both inflate overloads end in bind, which searches the root
 * for every required id in a fixed order and stops at the first lookup that returns null. If every
 * lookup succeeds, bind hands all references to the private constructor, which only stores them;
 * getRoot then returns the same FrameLayout that bind received. A missing view ends binding with a
 * NullPointerException naming that view's resource, so no partly filled object is ever returned.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * The class is final and its only constructor is private, so bind is the only way to get an
 * instance, and the public final fields cannot be reassigned once it exists. Callers read views
 * directly from these fields instead of calling findViewById again. The annotation asks tools to
 * suppress every warning for the whole class.
 */
@SuppressWarnings("ALL")
public final class PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same View object passed to bind, cast to FrameLayout. It stays
     * private and is reached through getRoot. That returned view is the one a caller shows or adds
     * to a parent, and every other field points at a view found by searching from this root.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The fields from here through deviceControlSpeedSettingRotateTips hold the move and rotate
     * speed controls: TextView labels and tips, SeekBar sliders, RadioButton options with a
     * CheckedTextView named for each option, and one RadioGroup per set. Each field is filled from
     * the id that bind searched for, so once the object exists none of these fields is null.
     */
    @NonNull
    public final TextView deviceControlSpeedSettingMoveHighLabel;

    @NonNull
    public final RadioButton deviceControlSpeedSettingMoveHighOptionRadioButton;

    /**
     * CheckedTextView implements Checkable, so besides showing text it carries a checked state
     * that isChecked reads and setChecked or toggle change. Nothing in this class ties that state
     * to the RadioButton of the same option, so any syncing between the two is left to the code
     * that uses this binding.
     */
    @NonNull
    public final CheckedTextView deviceControlSpeedSettingMoveHighOptionTips;

    /**
     * A SeekBar reports an integer progress between its min and its max. This class sets neither
     * the value nor the range, so both start from the layout attributes until the code that uses
     * the binding changes them.
     */
    @NonNull
    public final SeekBar deviceControlSpeedSettingMoveHighSeeker;

    @NonNull
    public final TextView deviceControlSpeedSettingMoveHighTips;

    /**
     * The move set carries a general label, a general slider and a general tips text, plus
     * separate high and low labels, sliders and tips. All of these are bound together, so the
     * layout must keep every one of these ids even if a screen shows only some of them.
     */
    @NonNull
    public final TextView deviceControlSpeedSettingMoveLabel;

    @NonNull
    public final TextView deviceControlSpeedSettingMoveLowLabel;

    @NonNull
    public final RadioButton deviceControlSpeedSettingMoveLowOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlSpeedSettingMoveLowOptionTips;

    @NonNull
    public final SeekBar deviceControlSpeedSettingMoveLowSeeker;

    @NonNull
    public final TextView deviceControlSpeedSettingMoveLowTips;

    @NonNull
    public final RadioButton deviceControlSpeedSettingMoveMediumOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlSpeedSettingMoveMediumOptionTips;

    /**
     * The RadioGroup and its RadioButtons are bound as separate references from separate ids. This
     * class does not check that the buttons are nested inside the group, so whether checking one
     * button clears the others depends on the nesting in the layout, not on anything done here.
     */
    @NonNull
    public final RadioGroup deviceControlSpeedSettingMoveOptionsRadioGroup;

    @NonNull
    public final SeekBar deviceControlSpeedSettingMoveSeeker;

    @NonNull
    public final TextView deviceControlSpeedSettingMoveTips;

    /**
     * The rotate set repeats the shape of the move set's options: high, low and medium
     * RadioButtons, a CheckedTextView for each, one RadioGroup, one SeekBar and one tips TextView.
     * Unlike the move set, it has no separate high and low labels, sliders or tips.
     */
    @NonNull
    public final RadioButton deviceControlSpeedSettingRotateHighOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlSpeedSettingRotateHighOptionTips;

    @NonNull
    public final RadioButton deviceControlSpeedSettingRotateLowOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlSpeedSettingRotateLowOptionTips;

    @NonNull
    public final RadioButton deviceControlSpeedSettingRotateMediumOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlSpeedSettingRotateMediumOptionTips;

    @NonNull
    public final RadioGroup deviceControlSpeedSettingRotateOptionsRadioGroup;

    @NonNull
    public final SeekBar deviceControlSpeedSettingRotateSeeker;

    @NonNull
    public final TextView deviceControlSpeedSettingRotateTips;

    /**
     * From here through deviceControlVolumeSettingVolumeOptionsRadioGroup come two option sets,
     * one named Pet and one named Volume. Each set has high, low and medium RadioButtons, a
     * CheckedTextView per button and a RadioGroup. Their sliders and tips are bound further down
     * under the videoDeviceSettingControl names.
     */
    @NonNull
    public final RadioButton deviceControlVolumeSettingPetHighOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingPetHighOptionTips;

    @NonNull
    public final RadioButton deviceControlVolumeSettingPetLowOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingPetLowOptionTips;

    @NonNull
    public final RadioButton deviceControlVolumeSettingPetMediumOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingPetMediumOptionTips;

    /**
     * The group of the Pet set. Like the speed groups, it is a separate lookup from its buttons,
     * and its checked child can be read with getCheckedRadioButtonId, which returns -1 when no
     * button is checked.
     */
    @NonNull
    public final RadioGroup deviceControlVolumeSettingPetOptionsRadioGroup;

    /**
     * The Volume set begins here with the same three options as the Pet set. The two sets share no
     * views, so choosing an option in one does not change the other.
     */
    @NonNull
    public final RadioButton deviceControlVolumeSettingVolumeHighOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingVolumeHighOptionTips;

    @NonNull
    public final RadioButton deviceControlVolumeSettingVolumeLowOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingVolumeLowOptionTips;

    @NonNull
    public final RadioButton deviceControlVolumeSettingVolumeMediumOptionRadioButton;

    @NonNull
    public final CheckedTextView deviceControlVolumeSettingVolumeMediumOptionTips;

    @NonNull
    public final RadioGroup deviceControlVolumeSettingVolumeOptionsRadioGroup;

    /**
     * Guideline is a ConstraintLayout helper that is not drawn; it only gives sibling views a
     * fixed offset or percentage to constrain against. The guidelines are bound like any other
     * view, so renaming or removing one in the layout makes bind fail even if no code reads the
     * field.
     */
    @NonNull
    public final Guideline guidelineHalf10;

    @NonNull
    public final Guideline guidelineHalf11;

    @NonNull
    public final Guideline guidelineHalf12;

    @NonNull
    public final Guideline guidelineHalf13;

    @NonNull
    public final Guideline guidelineHalf14;

    @NonNull
    public final Guideline guidelineHalf31;

    @NonNull
    public final Guideline guidelineHalf32;

    @NonNull
    public final Guideline guidelineHalf33;

    @NonNull
    public final Guideline guidelineHalf41;

    @NonNull
    public final Guideline guidelineHalf42;

    @NonNull
    public final Guideline guidelineHalf43;

    @NonNull
    public final Guideline guidelineHalf44;

    /**
     * A guideline of the same kind as the guidelineHalf fields, required by bind in the same way.
     */
    @NonNull
    public final Guideline guidelineNetPrompt;

    /**
     * An ImageView that bind only checks for existence. Its drawable, visibility and rotation
     * therefore start from the layout until other code changes them.
     */
    @NonNull
    public final ImageView videoDeviceSettingControlJoystickSpeedSettingsIndicator;

    /**
     * SwitchCompat is a two-state CompoundButton: isChecked reads it, and setChecked changes it
     * and calls any OnCheckedChangeListener when the state actually changes. Code that attaches a
     * listener before setting the initial value will therefore receive that first change as well.
     */
    @NonNull
    public final SwitchCompat videoDeviceSettingControlNightVisionSwitch;

    /**
     * Each SwitchCompat field is paired with a CheckedTextView whose name adds Fake. The two are
     * independent views with independent checked states, and this class does nothing to keep them
     * equal.
     */
    @NonNull
    public final CheckedTextView videoDeviceSettingControlNightVisionSwitchFake;

    /**
     * These are the sliders and tips for the three volume rows: notice, pet and volume. Each
     * SeekBar pairs by name with a TextView tips field, but any text in the tips must be written
     * by the code that uses the binding, because binding only fetches the views.
     */
    @NonNull
    public final SeekBar videoDeviceSettingControlNoticeVolumeSeeker;

    @NonNull
    public final TextView videoDeviceSettingControlNoticeVolumeTips;

    @NonNull
    public final SeekBar videoDeviceSettingControlPetVolumeSeeker;

    @NonNull
    public final TextView videoDeviceSettingControlPetVolumeTips;

    @NonNull
    public final SeekBar videoDeviceSettingControlVolumeSeeker;

    /**
     * A second indicator ImageView, this one for the volume block, bound with the same
     * existence-only check as the joystick speed indicator.
     */
    @NonNull
    public final ImageView videoDeviceSettingControlVolumeSettingsIndicator;

    @NonNull
    public final TextView videoDeviceSettingControlVolumeTips;

    /**
     * The remaining switch pairs follow the night vision pattern: a SwitchCompat and a
     * CheckedTextView named with Fake, each looked up separately and each required.
     */
    @NonNull
    public final SwitchCompat videoDeviceSettingLowBatteryAutoReturnSwitch;

    @NonNull
    public final CheckedTextView videoDeviceSettingLowBatteryAutoReturnSwitchFake;

    @NonNull
    public final SwitchCompat videoDeviceSettingNetPromptSwitch;

    @NonNull
    public final CheckedTextView videoDeviceSettingNetPromptSwitchFake;

    @NonNull
    public final SwitchCompat videoDeviceSettingTwohandsControlSwitch;

    @NonNull
    public final CheckedTextView videoDeviceSettingTwohandsControlSwitchFake;

    /**
     * A click on an ImageButton reaches the code that uses the binding only after a listener is
     * set with setOnClickListener. Bind attaches no listeners to this button or to any other view.
     */
    @NonNull
    public final ImageButton videoDeviceSettingsContentBackButton;

    /**
     * ConstraintLayout containers for the content start here. Setting a container's visibility to
     * View.GONE also hides whatever views the layout nests inside it, without touching their own
     * visibility flags.
     */
    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentContainer;

    /**
     * Bind requires both the container and its wrapper. Which of the two encloses the other is set
     * by the layout, not by this class.
     */
    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentContainerWrapper;

    /**
     * A second ImageButton, separate from the back button. Like the back button, it has no
     * listener until the code that uses the binding sets one.
     */
    @NonNull
    public final ImageButton videoDeviceSettingsContentDismissButton;

    /**
     * Row containers for the speed settings: one for the joystick speed block, and separate ones
     * for the move, move high, move low and rotate rows.
     */
    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem;

    /**
     * One container per switch row: low battery auto return, net prompt, night vision and two
     * hands control. Each pairs by name with a SwitchCompat field above.
     */
    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentLowBatteryAutoReturnItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentNetPromptItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentNightVisionItem;

    /**
     * The title TextView. Its text comes from the layout unless the code that uses the binding
     * sets it.
     */
    @NonNull
    public final TextView videoDeviceSettingsContentTitle;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentTwohandsControlItem;

    /**
     * Containers for the volume rows: one for the whole block and one each for the notice, pet and
     * volume rows, matching by name the three SeekBar fields above.
     */
    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentVolumeSettingsItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem;

    @NonNull
    public final ConstraintLayout videoDeviceSettingsContentVolumeSettingsVolumeSettingItem;

    /**
     * Called only from bind, with one argument per field in field order. Many parameters share a
     * type, such as the TextViews, the CheckedTextViews and the ConstraintLayouts, so swapping two
     * arguments still compiles but silently binds the wrong view. The parameter list, the
     * assignments and the final call in bind must therefore be kept in the same order.
     */
    private PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView deviceControlSpeedSettingMoveHighLabel,
            @NonNull RadioButton deviceControlSpeedSettingMoveHighOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingMoveHighOptionTips,
            @NonNull SeekBar deviceControlSpeedSettingMoveHighSeeker,
            @NonNull TextView deviceControlSpeedSettingMoveHighTips,
            @NonNull TextView deviceControlSpeedSettingMoveLabel,
            @NonNull TextView deviceControlSpeedSettingMoveLowLabel,
            @NonNull RadioButton deviceControlSpeedSettingMoveLowOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingMoveLowOptionTips,
            @NonNull SeekBar deviceControlSpeedSettingMoveLowSeeker,
            @NonNull TextView deviceControlSpeedSettingMoveLowTips,
            @NonNull RadioButton deviceControlSpeedSettingMoveMediumOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingMoveMediumOptionTips,
            @NonNull RadioGroup deviceControlSpeedSettingMoveOptionsRadioGroup,
            @NonNull SeekBar deviceControlSpeedSettingMoveSeeker,
            @NonNull TextView deviceControlSpeedSettingMoveTips,
            @NonNull RadioButton deviceControlSpeedSettingRotateHighOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingRotateHighOptionTips,
            @NonNull RadioButton deviceControlSpeedSettingRotateLowOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingRotateLowOptionTips,
            @NonNull RadioButton deviceControlSpeedSettingRotateMediumOptionRadioButton,
            @NonNull CheckedTextView deviceControlSpeedSettingRotateMediumOptionTips,
            @NonNull RadioGroup deviceControlSpeedSettingRotateOptionsRadioGroup,
            @NonNull SeekBar deviceControlSpeedSettingRotateSeeker,
            @NonNull TextView deviceControlSpeedSettingRotateTips,
            @NonNull RadioButton deviceControlVolumeSettingPetHighOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingPetHighOptionTips,
            @NonNull RadioButton deviceControlVolumeSettingPetLowOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingPetLowOptionTips,
            @NonNull RadioButton deviceControlVolumeSettingPetMediumOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingPetMediumOptionTips,
            @NonNull RadioGroup deviceControlVolumeSettingPetOptionsRadioGroup,
            @NonNull RadioButton deviceControlVolumeSettingVolumeHighOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingVolumeHighOptionTips,
            @NonNull RadioButton deviceControlVolumeSettingVolumeLowOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingVolumeLowOptionTips,
            @NonNull RadioButton deviceControlVolumeSettingVolumeMediumOptionRadioButton,
            @NonNull CheckedTextView deviceControlVolumeSettingVolumeMediumOptionTips,
            @NonNull RadioGroup deviceControlVolumeSettingVolumeOptionsRadioGroup,
            @NonNull Guideline guidelineHalf10,
            @NonNull Guideline guidelineHalf11,
            @NonNull Guideline guidelineHalf12,
            @NonNull Guideline guidelineHalf13,
            @NonNull Guideline guidelineHalf14,
            @NonNull Guideline guidelineHalf31,
            @NonNull Guideline guidelineHalf32,
            @NonNull Guideline guidelineHalf33,
            @NonNull Guideline guidelineHalf41,
            @NonNull Guideline guidelineHalf42,
            @NonNull Guideline guidelineHalf43,
            @NonNull Guideline guidelineHalf44,
            @NonNull Guideline guidelineNetPrompt,
            @NonNull ImageView videoDeviceSettingControlJoystickSpeedSettingsIndicator,
            @NonNull SwitchCompat videoDeviceSettingControlNightVisionSwitch,
            @NonNull CheckedTextView videoDeviceSettingControlNightVisionSwitchFake,
            @NonNull SeekBar videoDeviceSettingControlNoticeVolumeSeeker,
            @NonNull TextView videoDeviceSettingControlNoticeVolumeTips,
            @NonNull SeekBar videoDeviceSettingControlPetVolumeSeeker,
            @NonNull TextView videoDeviceSettingControlPetVolumeTips,
            @NonNull SeekBar videoDeviceSettingControlVolumeSeeker,
            @NonNull ImageView videoDeviceSettingControlVolumeSettingsIndicator,
            @NonNull TextView videoDeviceSettingControlVolumeTips,
            @NonNull SwitchCompat videoDeviceSettingLowBatteryAutoReturnSwitch,
            @NonNull CheckedTextView videoDeviceSettingLowBatteryAutoReturnSwitchFake,
            @NonNull SwitchCompat videoDeviceSettingNetPromptSwitch,
            @NonNull CheckedTextView videoDeviceSettingNetPromptSwitchFake,
            @NonNull SwitchCompat videoDeviceSettingTwohandsControlSwitch,
            @NonNull CheckedTextView videoDeviceSettingTwohandsControlSwitchFake,
            @NonNull ImageButton videoDeviceSettingsContentBackButton,
            @NonNull ConstraintLayout videoDeviceSettingsContentContainer,
            @NonNull ConstraintLayout videoDeviceSettingsContentContainerWrapper,
            @NonNull ImageButton videoDeviceSettingsContentDismissButton,
            @NonNull ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentLowBatteryAutoReturnItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentNetPromptItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentNightVisionItem,
            @NonNull TextView videoDeviceSettingsContentTitle,
            @NonNull ConstraintLayout videoDeviceSettingsContentTwohandsControlItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentVolumeSettingsItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem,
            @NonNull ConstraintLayout videoDeviceSettingsContentVolumeSettingsVolumeSettingItem) {
        // The assignments only store references. No view is changed, measured or attached, so
        // constructing the binding has no visible effect on the tree.
        this.rootView = rootView;
        this.deviceControlSpeedSettingMoveHighLabel = deviceControlSpeedSettingMoveHighLabel;
        this.deviceControlSpeedSettingMoveHighOptionRadioButton = deviceControlSpeedSettingMoveHighOptionRadioButton;
        this.deviceControlSpeedSettingMoveHighOptionTips = deviceControlSpeedSettingMoveHighOptionTips;
        this.deviceControlSpeedSettingMoveHighSeeker = deviceControlSpeedSettingMoveHighSeeker;
        this.deviceControlSpeedSettingMoveHighTips = deviceControlSpeedSettingMoveHighTips;
        this.deviceControlSpeedSettingMoveLabel = deviceControlSpeedSettingMoveLabel;
        this.deviceControlSpeedSettingMoveLowLabel = deviceControlSpeedSettingMoveLowLabel;
        this.deviceControlSpeedSettingMoveLowOptionRadioButton = deviceControlSpeedSettingMoveLowOptionRadioButton;
        this.deviceControlSpeedSettingMoveLowOptionTips = deviceControlSpeedSettingMoveLowOptionTips;
        this.deviceControlSpeedSettingMoveLowSeeker = deviceControlSpeedSettingMoveLowSeeker;
        this.deviceControlSpeedSettingMoveLowTips = deviceControlSpeedSettingMoveLowTips;
        this.deviceControlSpeedSettingMoveMediumOptionRadioButton = deviceControlSpeedSettingMoveMediumOptionRadioButton;
        this.deviceControlSpeedSettingMoveMediumOptionTips = deviceControlSpeedSettingMoveMediumOptionTips;
        this.deviceControlSpeedSettingMoveOptionsRadioGroup = deviceControlSpeedSettingMoveOptionsRadioGroup;
        this.deviceControlSpeedSettingMoveSeeker = deviceControlSpeedSettingMoveSeeker;
        this.deviceControlSpeedSettingMoveTips = deviceControlSpeedSettingMoveTips;
        this.deviceControlSpeedSettingRotateHighOptionRadioButton = deviceControlSpeedSettingRotateHighOptionRadioButton;
        this.deviceControlSpeedSettingRotateHighOptionTips = deviceControlSpeedSettingRotateHighOptionTips;
        this.deviceControlSpeedSettingRotateLowOptionRadioButton = deviceControlSpeedSettingRotateLowOptionRadioButton;
        this.deviceControlSpeedSettingRotateLowOptionTips = deviceControlSpeedSettingRotateLowOptionTips;
        this.deviceControlSpeedSettingRotateMediumOptionRadioButton = deviceControlSpeedSettingRotateMediumOptionRadioButton;
        this.deviceControlSpeedSettingRotateMediumOptionTips = deviceControlSpeedSettingRotateMediumOptionTips;
        this.deviceControlSpeedSettingRotateOptionsRadioGroup = deviceControlSpeedSettingRotateOptionsRadioGroup;
        this.deviceControlSpeedSettingRotateSeeker = deviceControlSpeedSettingRotateSeeker;
        this.deviceControlSpeedSettingRotateTips = deviceControlSpeedSettingRotateTips;
        this.deviceControlVolumeSettingPetHighOptionRadioButton = deviceControlVolumeSettingPetHighOptionRadioButton;
        this.deviceControlVolumeSettingPetHighOptionTips = deviceControlVolumeSettingPetHighOptionTips;
        this.deviceControlVolumeSettingPetLowOptionRadioButton = deviceControlVolumeSettingPetLowOptionRadioButton;
        this.deviceControlVolumeSettingPetLowOptionTips = deviceControlVolumeSettingPetLowOptionTips;
        this.deviceControlVolumeSettingPetMediumOptionRadioButton = deviceControlVolumeSettingPetMediumOptionRadioButton;
        this.deviceControlVolumeSettingPetMediumOptionTips = deviceControlVolumeSettingPetMediumOptionTips;
        this.deviceControlVolumeSettingPetOptionsRadioGroup = deviceControlVolumeSettingPetOptionsRadioGroup;
        this.deviceControlVolumeSettingVolumeHighOptionRadioButton = deviceControlVolumeSettingVolumeHighOptionRadioButton;
        this.deviceControlVolumeSettingVolumeHighOptionTips = deviceControlVolumeSettingVolumeHighOptionTips;
        this.deviceControlVolumeSettingVolumeLowOptionRadioButton = deviceControlVolumeSettingVolumeLowOptionRadioButton;
        this.deviceControlVolumeSettingVolumeLowOptionTips = deviceControlVolumeSettingVolumeLowOptionTips;
        this.deviceControlVolumeSettingVolumeMediumOptionRadioButton = deviceControlVolumeSettingVolumeMediumOptionRadioButton;
        this.deviceControlVolumeSettingVolumeMediumOptionTips = deviceControlVolumeSettingVolumeMediumOptionTips;
        this.deviceControlVolumeSettingVolumeOptionsRadioGroup = deviceControlVolumeSettingVolumeOptionsRadioGroup;
        // The guidelines are stored like every other view, even though they draw nothing, so that
        // each required id keeps a field.
        this.guidelineHalf10 = guidelineHalf10;
        this.guidelineHalf11 = guidelineHalf11;
        this.guidelineHalf12 = guidelineHalf12;
        this.guidelineHalf13 = guidelineHalf13;
        this.guidelineHalf14 = guidelineHalf14;
        this.guidelineHalf31 = guidelineHalf31;
        this.guidelineHalf32 = guidelineHalf32;
        this.guidelineHalf33 = guidelineHalf33;
        this.guidelineHalf41 = guidelineHalf41;
        this.guidelineHalf42 = guidelineHalf42;
        this.guidelineHalf43 = guidelineHalf43;
        this.guidelineHalf44 = guidelineHalf44;
        this.guidelineNetPrompt = guidelineNetPrompt;
        this.videoDeviceSettingControlJoystickSpeedSettingsIndicator = videoDeviceSettingControlJoystickSpeedSettingsIndicator;
        this.videoDeviceSettingControlNightVisionSwitch = videoDeviceSettingControlNightVisionSwitch;
        this.videoDeviceSettingControlNightVisionSwitchFake = videoDeviceSettingControlNightVisionSwitchFake;
        this.videoDeviceSettingControlNoticeVolumeSeeker = videoDeviceSettingControlNoticeVolumeSeeker;
        this.videoDeviceSettingControlNoticeVolumeTips = videoDeviceSettingControlNoticeVolumeTips;
        this.videoDeviceSettingControlPetVolumeSeeker = videoDeviceSettingControlPetVolumeSeeker;
        this.videoDeviceSettingControlPetVolumeTips = videoDeviceSettingControlPetVolumeTips;
        this.videoDeviceSettingControlVolumeSeeker = videoDeviceSettingControlVolumeSeeker;
        this.videoDeviceSettingControlVolumeSettingsIndicator = videoDeviceSettingControlVolumeSettingsIndicator;
        this.videoDeviceSettingControlVolumeTips = videoDeviceSettingControlVolumeTips;
        this.videoDeviceSettingLowBatteryAutoReturnSwitch = videoDeviceSettingLowBatteryAutoReturnSwitch;
        this.videoDeviceSettingLowBatteryAutoReturnSwitchFake = videoDeviceSettingLowBatteryAutoReturnSwitchFake;
        this.videoDeviceSettingNetPromptSwitch = videoDeviceSettingNetPromptSwitch;
        this.videoDeviceSettingNetPromptSwitchFake = videoDeviceSettingNetPromptSwitchFake;
        this.videoDeviceSettingTwohandsControlSwitch = videoDeviceSettingTwohandsControlSwitch;
        this.videoDeviceSettingTwohandsControlSwitchFake = videoDeviceSettingTwohandsControlSwitchFake;
        this.videoDeviceSettingsContentBackButton = videoDeviceSettingsContentBackButton;
        this.videoDeviceSettingsContentContainer = videoDeviceSettingsContentContainer;
        this.videoDeviceSettingsContentContainerWrapper = videoDeviceSettingsContentContainerWrapper;
        this.videoDeviceSettingsContentDismissButton = videoDeviceSettingsContentDismissButton;
        this.videoDeviceSettingsContentJoystickSpeedSettingsItem = videoDeviceSettingsContentJoystickSpeedSettingsItem;
        this.videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem = videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem;
        this.videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem = videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem;
        this.videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem = videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem;
        this.videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem = videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem;
        this.videoDeviceSettingsContentLowBatteryAutoReturnItem = videoDeviceSettingsContentLowBatteryAutoReturnItem;
        this.videoDeviceSettingsContentNetPromptItem = videoDeviceSettingsContentNetPromptItem;
        this.videoDeviceSettingsContentNightVisionItem = videoDeviceSettingsContentNightVisionItem;
        this.videoDeviceSettingsContentTitle = videoDeviceSettingsContentTitle;
        this.videoDeviceSettingsContentTwohandsControlItem = videoDeviceSettingsContentTwohandsControlItem;
        this.videoDeviceSettingsContentVolumeSettingsItem = videoDeviceSettingsContentVolumeSettingsItem;
        this.videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem = videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem;
        this.videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem = videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem;
        this.videoDeviceSettingsContentVolumeSettingsVolumeSettingItem = videoDeviceSettingsContentVolumeSettingsVolumeSettingItem;
    }

    /**
     * ViewBinding declares getRoot as returning View. Java's covariant return types let this
     * override return FrameLayout, so callers can use FrameLayout methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same instance on every call, never a new view.
        return rootView;
    }

    /**
     * Convenience overload for a caller that has no parent at hand, for example when the root will
     * be used as the content view of a popup.
     */
    @NonNull
    public static PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the inflater has no parent to build LayoutParams
        // from. The root's own layout_ width and height attributes are therefore not turned into
        // LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. When it is true, the parent must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, whatever the caller asked for. With true, inflate would
        // return the parent instead of the layout root, and bind would then search the parent and
        // cast it to FrameLayout. Passing the parent still lets the inflater build suitable
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.popupwindow_video_device_settings_light_min_height_with_indicator, parent, false);
        // Attaching here instead of in the inflater keeps the returned view as the layout root.
        // addView then reuses the LayoutParams the inflater built from the parent, so the root
        // keeps its declared size.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. If a lookup fails, the root has already been added to the
        // parent and stays there while the exception propagates.
        return bind(root);
    }

    /**
     * Builds the binding from an existing tree, for example one inflated elsewhere. Lookups run in
     * alphabetical order of their ids, not in layout order. If both guideline_half10 and
     * video_device_settings_content_title are absent, the lookups before guideline_half10 succeed,
     * the search stops at that id, and only guideline_half10 is named in the exception. The
     * title's absence goes unreported until the first gap is fixed.
     */
    @NonNull
    public static PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that the first missing view can be reported.
        int id;
        // A labeled block: each break jumps past the return at the end of the block to the error
        // code below it. A break is the only way to reach that code.
        missingId: {
            // The id is assigned before the lookup, so when the lookup returns null, id still
            // holds the resource that failed.
            id = R.id.device_control_speed_setting_move_high_label;
            // findViewById checks rootView itself and then its descendants. If two views share an
            // id, whichever the search reaches first is bound. The generic return type is checked
            // at this assignment, so a view with the right id but an unrelated class fails with
            // ClassCastException here rather than with the NullPointerException below.
            TextView deviceControlSpeedSettingMoveHighLabel = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveHighLabel == null) {
                break missingId;
            }

            // The same three steps repeat for every id: record it, look it up, leave the block on
            // null. Adding a view to the binding means adding one such step, a field, a
            // constructor parameter and an argument in the final call, all in matching positions.
            id = R.id.device_control_speed_setting_move_high_option_radio_button;
            RadioButton deviceControlSpeedSettingMoveHighOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveHighOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_high_option_tips;
            CheckedTextView deviceControlSpeedSettingMoveHighOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveHighOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_high_seeker;
            SeekBar deviceControlSpeedSettingMoveHighSeeker = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveHighSeeker == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_high_tips;
            TextView deviceControlSpeedSettingMoveHighTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveHighTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_label;
            TextView deviceControlSpeedSettingMoveLabel = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLabel == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_low_label;
            TextView deviceControlSpeedSettingMoveLowLabel = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLowLabel == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_low_option_radio_button;
            RadioButton deviceControlSpeedSettingMoveLowOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLowOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_low_option_tips;
            CheckedTextView deviceControlSpeedSettingMoveLowOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLowOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_low_seeker;
            SeekBar deviceControlSpeedSettingMoveLowSeeker = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLowSeeker == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_low_tips;
            TextView deviceControlSpeedSettingMoveLowTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveLowTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_medium_option_radio_button;
            RadioButton deviceControlSpeedSettingMoveMediumOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveMediumOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_medium_option_tips;
            CheckedTextView deviceControlSpeedSettingMoveMediumOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveMediumOptionTips == null) {
                break missingId;
            }

            // A RadioGroup is checked the same way as its buttons. A layout that keeps the buttons
            // but drops the group still fails here.
            id = R.id.device_control_speed_setting_move_options_radio_group;
            RadioGroup deviceControlSpeedSettingMoveOptionsRadioGroup = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveOptionsRadioGroup == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_seeker;
            SeekBar deviceControlSpeedSettingMoveSeeker = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveSeeker == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_move_tips;
            TextView deviceControlSpeedSettingMoveTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingMoveTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_high_option_radio_button;
            RadioButton deviceControlSpeedSettingRotateHighOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateHighOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_high_option_tips;
            CheckedTextView deviceControlSpeedSettingRotateHighOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateHighOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_low_option_radio_button;
            RadioButton deviceControlSpeedSettingRotateLowOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateLowOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_low_option_tips;
            CheckedTextView deviceControlSpeedSettingRotateLowOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateLowOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_medium_option_radio_button;
            RadioButton deviceControlSpeedSettingRotateMediumOptionRadioButton = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateMediumOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_medium_option_tips;
            CheckedTextView deviceControlSpeedSettingRotateMediumOptionTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateMediumOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_options_radio_group;
            RadioGroup deviceControlSpeedSettingRotateOptionsRadioGroup = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateOptionsRadioGroup == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_seeker;
            SeekBar deviceControlSpeedSettingRotateSeeker = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateSeeker == null) {
                break missingId;
            }

            id = R.id.device_control_speed_setting_rotate_tips;
            TextView deviceControlSpeedSettingRotateTips = rootView.findViewById(id);
            if (deviceControlSpeedSettingRotateTips == null) {
                break missingId;
            }

            // The volume option lookups start here. A layout variant without the Pet options fails
            // at this first Pet id, and the message names this id rather than any later one.
            id = R.id.device_control_volume_setting_pet_high_option_radio_button;
            RadioButton deviceControlVolumeSettingPetHighOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetHighOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_high_option_tips;
            CheckedTextView deviceControlVolumeSettingPetHighOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetHighOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_low_option_radio_button;
            RadioButton deviceControlVolumeSettingPetLowOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetLowOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_low_option_tips;
            CheckedTextView deviceControlVolumeSettingPetLowOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetLowOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_medium_option_radio_button;
            RadioButton deviceControlVolumeSettingPetMediumOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetMediumOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_medium_option_tips;
            CheckedTextView deviceControlVolumeSettingPetMediumOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetMediumOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_pet_options_radio_group;
            RadioGroup deviceControlVolumeSettingPetOptionsRadioGroup = rootView.findViewById(id);
            if (deviceControlVolumeSettingPetOptionsRadioGroup == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_high_option_radio_button;
            RadioButton deviceControlVolumeSettingVolumeHighOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeHighOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_high_option_tips;
            CheckedTextView deviceControlVolumeSettingVolumeHighOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeHighOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_low_option_radio_button;
            RadioButton deviceControlVolumeSettingVolumeLowOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeLowOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_low_option_tips;
            CheckedTextView deviceControlVolumeSettingVolumeLowOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeLowOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_medium_option_radio_button;
            RadioButton deviceControlVolumeSettingVolumeMediumOptionRadioButton = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeMediumOptionRadioButton == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_medium_option_tips;
            CheckedTextView deviceControlVolumeSettingVolumeMediumOptionTips = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeMediumOptionTips == null) {
                break missingId;
            }

            id = R.id.device_control_volume_setting_volume_options_radio_group;
            RadioGroup deviceControlVolumeSettingVolumeOptionsRadioGroup = rootView.findViewById(id);
            if (deviceControlVolumeSettingVolumeOptionsRadioGroup == null) {
                break missingId;
            }

            // Guideline lookups fail with the same exception when a guideline is absent, even
            // though guidelines draw nothing. Every guideline id listed here must survive layout
            // edits.
            id = R.id.guideline_half10;
            Guideline guidelineHalf10 = rootView.findViewById(id);
            if (guidelineHalf10 == null) {
                break missingId;
            }

            id = R.id.guideline_half11;
            Guideline guidelineHalf11 = rootView.findViewById(id);
            if (guidelineHalf11 == null) {
                break missingId;
            }

            id = R.id.guideline_half12;
            Guideline guidelineHalf12 = rootView.findViewById(id);
            if (guidelineHalf12 == null) {
                break missingId;
            }

            id = R.id.guideline_half13;
            Guideline guidelineHalf13 = rootView.findViewById(id);
            if (guidelineHalf13 == null) {
                break missingId;
            }

            id = R.id.guideline_half14;
            Guideline guidelineHalf14 = rootView.findViewById(id);
            if (guidelineHalf14 == null) {
                break missingId;
            }

            id = R.id.guideline_half31;
            Guideline guidelineHalf31 = rootView.findViewById(id);
            if (guidelineHalf31 == null) {
                break missingId;
            }

            id = R.id.guideline_half32;
            Guideline guidelineHalf32 = rootView.findViewById(id);
            if (guidelineHalf32 == null) {
                break missingId;
            }

            id = R.id.guideline_half33;
            Guideline guidelineHalf33 = rootView.findViewById(id);
            if (guidelineHalf33 == null) {
                break missingId;
            }

            id = R.id.guideline_half41;
            Guideline guidelineHalf41 = rootView.findViewById(id);
            if (guidelineHalf41 == null) {
                break missingId;
            }

            id = R.id.guideline_half42;
            Guideline guidelineHalf42 = rootView.findViewById(id);
            if (guidelineHalf42 == null) {
                break missingId;
            }

            id = R.id.guideline_half43;
            Guideline guidelineHalf43 = rootView.findViewById(id);
            if (guidelineHalf43 == null) {
                break missingId;
            }

            id = R.id.guideline_half44;
            Guideline guidelineHalf44 = rootView.findViewById(id);
            if (guidelineHalf44 == null) {
                break missingId;
            }

            id = R.id.guideline_net_prompt;
            Guideline guidelineNetPrompt = rootView.findViewById(id);
            if (guidelineNetPrompt == null) {
                break missingId;
            }

            // The indicator is required like the controls. An indicator removed from the layout
            // stops binding here, before any switch is looked up.
            id = R.id.video_device_setting_control_joystick_speed_settings_indicator;
            ImageView videoDeviceSettingControlJoystickSpeedSettingsIndicator = rootView.findViewById(id);
            if (videoDeviceSettingControlJoystickSpeedSettingsIndicator == null) {
                break missingId;
            }

            // Each switch is looked up directly before its Fake CheckedTextView. If both are
            // missing, the message names the switch id.
            id = R.id.video_device_setting_control_night_vision_switch;
            SwitchCompat videoDeviceSettingControlNightVisionSwitch = rootView.findViewById(id);
            if (videoDeviceSettingControlNightVisionSwitch == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_night_vision_switch_fake;
            CheckedTextView videoDeviceSettingControlNightVisionSwitchFake = rootView.findViewById(id);
            if (videoDeviceSettingControlNightVisionSwitchFake == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_notice_volume_seeker;
            SeekBar videoDeviceSettingControlNoticeVolumeSeeker = rootView.findViewById(id);
            if (videoDeviceSettingControlNoticeVolumeSeeker == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_notice_volume_tips;
            TextView videoDeviceSettingControlNoticeVolumeTips = rootView.findViewById(id);
            if (videoDeviceSettingControlNoticeVolumeTips == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_pet_volume_seeker;
            SeekBar videoDeviceSettingControlPetVolumeSeeker = rootView.findViewById(id);
            if (videoDeviceSettingControlPetVolumeSeeker == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_pet_volume_tips;
            TextView videoDeviceSettingControlPetVolumeTips = rootView.findViewById(id);
            if (videoDeviceSettingControlPetVolumeTips == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_volume_seeker;
            SeekBar videoDeviceSettingControlVolumeSeeker = rootView.findViewById(id);
            if (videoDeviceSettingControlVolumeSeeker == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_volume_settings_indicator;
            ImageView videoDeviceSettingControlVolumeSettingsIndicator = rootView.findViewById(id);
            if (videoDeviceSettingControlVolumeSettingsIndicator == null) {
                break missingId;
            }

            id = R.id.video_device_setting_control_volume_tips;
            TextView videoDeviceSettingControlVolumeTips = rootView.findViewById(id);
            if (videoDeviceSettingControlVolumeTips == null) {
                break missingId;
            }

            id = R.id.video_device_setting_low_battery_auto_return_switch;
            SwitchCompat videoDeviceSettingLowBatteryAutoReturnSwitch = rootView.findViewById(id);
            if (videoDeviceSettingLowBatteryAutoReturnSwitch == null) {
                break missingId;
            }

            id = R.id.video_device_setting_low_battery_auto_return_switch_fake;
            CheckedTextView videoDeviceSettingLowBatteryAutoReturnSwitchFake = rootView.findViewById(id);
            if (videoDeviceSettingLowBatteryAutoReturnSwitchFake == null) {
                break missingId;
            }

            id = R.id.video_device_setting_net_prompt_switch;
            SwitchCompat videoDeviceSettingNetPromptSwitch = rootView.findViewById(id);
            if (videoDeviceSettingNetPromptSwitch == null) {
                break missingId;
            }

            id = R.id.video_device_setting_net_prompt_switch_fake;
            CheckedTextView videoDeviceSettingNetPromptSwitchFake = rootView.findViewById(id);
            if (videoDeviceSettingNetPromptSwitchFake == null) {
                break missingId;
            }

            id = R.id.video_device_setting_twohands_control_switch;
            SwitchCompat videoDeviceSettingTwohandsControlSwitch = rootView.findViewById(id);
            if (videoDeviceSettingTwohandsControlSwitch == null) {
                break missingId;
            }

            id = R.id.video_device_setting_twohands_control_switch_fake;
            CheckedTextView videoDeviceSettingTwohandsControlSwitchFake = rootView.findViewById(id);
            if (videoDeviceSettingTwohandsControlSwitchFake == null) {
                break missingId;
            }

            // The two ImageButtons are looked up at separate places in the alphabetical order: the
            // back button here, and the dismiss button after the two containers.
            id = R.id.video_device_settings_content_back_button;
            ImageButton videoDeviceSettingsContentBackButton = rootView.findViewById(id);
            if (videoDeviceSettingsContentBackButton == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_container;
            ConstraintLayout videoDeviceSettingsContentContainer = rootView.findViewById(id);
            if (videoDeviceSettingsContentContainer == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_container_wrapper;
            ConstraintLayout videoDeviceSettingsContentContainerWrapper = rootView.findViewById(id);
            if (videoDeviceSettingsContentContainerWrapper == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_dismiss_button;
            ImageButton videoDeviceSettingsContentDismissButton = rootView.findViewById(id);
            if (videoDeviceSettingsContentDismissButton == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_joystick_speed_settings_item;
            ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentJoystickSpeedSettingsItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_joystick_speed_settings_move_high_speed_setting_item;
            ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_joystick_speed_settings_move_low_speed_setting_item;
            ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_joystick_speed_settings_move_speed_setting_item;
            ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_joystick_speed_settings_rotate_speed_setting_item;
            ConstraintLayout videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_low_battery_auto_return_item;
            ConstraintLayout videoDeviceSettingsContentLowBatteryAutoReturnItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentLowBatteryAutoReturnItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_net_prompt_item;
            ConstraintLayout videoDeviceSettingsContentNetPromptItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentNetPromptItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_night_vision_item;
            ConstraintLayout videoDeviceSettingsContentNightVisionItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentNightVisionItem == null) {
                break missingId;
            }

            // The title is looked up among the containers because its id sorts between the night
            // vision item and the two hands control item.
            id = R.id.video_device_settings_content_title;
            TextView videoDeviceSettingsContentTitle = rootView.findViewById(id);
            if (videoDeviceSettingsContentTitle == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_twohands_control_item;
            ConstraintLayout videoDeviceSettingsContentTwohandsControlItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentTwohandsControlItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_volume_settings_item;
            ConstraintLayout videoDeviceSettingsContentVolumeSettingsItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentVolumeSettingsItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_volume_settings_notice_volume_setting_item;
            ConstraintLayout videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem == null) {
                break missingId;
            }

            id = R.id.video_device_settings_content_volume_settings_pet_volume_setting_item;
            ConstraintLayout videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem == null) {
                break missingId;
            }

            // This is the last lookup. Getting past it means every required id was found under
            // rootView.
            id = R.id.video_device_settings_content_volume_settings_volume_setting_item;
            ConstraintLayout videoDeviceSettingsContentVolumeSettingsVolumeSettingItem = rootView.findViewById(id);
            if (videoDeviceSettingsContentVolumeSettingsVolumeSettingItem == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after every lookup has succeeded. A missing
            // view is therefore reported before a root of the wrong type, which fails here with
            // ClassCastException. The arguments follow the constructor's parameter order exactly.
            return new PopupwindowVideoDeviceSettingsLightMinHeightWithIndicatorBinding((FrameLayout) rootView, deviceControlSpeedSettingMoveHighLabel, deviceControlSpeedSettingMoveHighOptionRadioButton, deviceControlSpeedSettingMoveHighOptionTips, deviceControlSpeedSettingMoveHighSeeker, deviceControlSpeedSettingMoveHighTips, deviceControlSpeedSettingMoveLabel, deviceControlSpeedSettingMoveLowLabel, deviceControlSpeedSettingMoveLowOptionRadioButton, deviceControlSpeedSettingMoveLowOptionTips, deviceControlSpeedSettingMoveLowSeeker, deviceControlSpeedSettingMoveLowTips, deviceControlSpeedSettingMoveMediumOptionRadioButton, deviceControlSpeedSettingMoveMediumOptionTips, deviceControlSpeedSettingMoveOptionsRadioGroup, deviceControlSpeedSettingMoveSeeker, deviceControlSpeedSettingMoveTips, deviceControlSpeedSettingRotateHighOptionRadioButton, deviceControlSpeedSettingRotateHighOptionTips, deviceControlSpeedSettingRotateLowOptionRadioButton, deviceControlSpeedSettingRotateLowOptionTips, deviceControlSpeedSettingRotateMediumOptionRadioButton, deviceControlSpeedSettingRotateMediumOptionTips, deviceControlSpeedSettingRotateOptionsRadioGroup, deviceControlSpeedSettingRotateSeeker, deviceControlSpeedSettingRotateTips, deviceControlVolumeSettingPetHighOptionRadioButton, deviceControlVolumeSettingPetHighOptionTips, deviceControlVolumeSettingPetLowOptionRadioButton, deviceControlVolumeSettingPetLowOptionTips, deviceControlVolumeSettingPetMediumOptionRadioButton, deviceControlVolumeSettingPetMediumOptionTips, deviceControlVolumeSettingPetOptionsRadioGroup, deviceControlVolumeSettingVolumeHighOptionRadioButton, deviceControlVolumeSettingVolumeHighOptionTips, deviceControlVolumeSettingVolumeLowOptionRadioButton, deviceControlVolumeSettingVolumeLowOptionTips, deviceControlVolumeSettingVolumeMediumOptionRadioButton, deviceControlVolumeSettingVolumeMediumOptionTips, deviceControlVolumeSettingVolumeOptionsRadioGroup, guidelineHalf10, guidelineHalf11, guidelineHalf12, guidelineHalf13, guidelineHalf14, guidelineHalf31, guidelineHalf32, guidelineHalf33, guidelineHalf41, guidelineHalf42, guidelineHalf43, guidelineHalf44, guidelineNetPrompt, videoDeviceSettingControlJoystickSpeedSettingsIndicator, videoDeviceSettingControlNightVisionSwitch, videoDeviceSettingControlNightVisionSwitchFake, videoDeviceSettingControlNoticeVolumeSeeker, videoDeviceSettingControlNoticeVolumeTips, videoDeviceSettingControlPetVolumeSeeker, videoDeviceSettingControlPetVolumeTips, videoDeviceSettingControlVolumeSeeker, videoDeviceSettingControlVolumeSettingsIndicator, videoDeviceSettingControlVolumeTips, videoDeviceSettingLowBatteryAutoReturnSwitch, videoDeviceSettingLowBatteryAutoReturnSwitchFake, videoDeviceSettingNetPromptSwitch, videoDeviceSettingNetPromptSwitchFake, videoDeviceSettingTwohandsControlSwitch, videoDeviceSettingTwohandsControlSwitchFake, videoDeviceSettingsContentBackButton, videoDeviceSettingsContentContainer, videoDeviceSettingsContentContainerWrapper, videoDeviceSettingsContentDismissButton, videoDeviceSettingsContentJoystickSpeedSettingsItem, videoDeviceSettingsContentJoystickSpeedSettingsMoveHighSpeedSettingItem, videoDeviceSettingsContentJoystickSpeedSettingsMoveLowSpeedSettingItem, videoDeviceSettingsContentJoystickSpeedSettingsMoveSpeedSettingItem, videoDeviceSettingsContentJoystickSpeedSettingsRotateSpeedSettingItem, videoDeviceSettingsContentLowBatteryAutoReturnItem, videoDeviceSettingsContentNetPromptItem, videoDeviceSettingsContentNightVisionItem, videoDeviceSettingsContentTitle, videoDeviceSettingsContentTwohandsControlItem, videoDeviceSettingsContentVolumeSettingsItem, videoDeviceSettingsContentVolumeSettingsNoticeVolumeSettingItem, videoDeviceSettingsContentVolumeSettingsPetVolumeSettingItem, videoDeviceSettingsContentVolumeSettingsVolumeSettingItem);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName turns
        // the id into a readable name in the form package:type/entry, which ends in
        // id/guideline_half12 when that guideline was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views end in this exception rather than a null return. Callers therefore get
        // either a fully bound object or an exception, never a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
