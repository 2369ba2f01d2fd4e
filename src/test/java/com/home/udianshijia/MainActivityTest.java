/*
 * Drives MainActivity under Robolectric through its consent popup, the prompt shown after refusing
 * it, and the exit confirmation on back. Agreeing, from either the popup or the prompt, builds the
 * bottom bar, asks for storage permission and still holds for a newly built activity.
 */
package com.home.udianshijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MainActivity activity, int id) {
        // Clicks the view with that id, then idles; a missing id throws NullPointerException,
        // which means the expected screen is not up.
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void firstStartAsksConsentWhoseLinksOpenThePolicyPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // before consent only the popup shows: no tabs (nor their requests), no permission asked
        assertNull(activity.findViewById(R.id.bottom_bar));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        TextView links = activity.findViewById(R.id.tv_policy);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The second clickable span of the policy line must cover exactly the title that the
        // opened policy page shows.
        assertEquals("用户政策", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        // The span is clicked directly, since a tap on the TextView would need a touch position
        // inside it.
        spans[1].onClick(links);
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 opens the page whose title and text are checked next; type 0 opens the other
        // text.
        assertEquals(1, intent.getIntExtra("type", -1));
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals("用户政策", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) policy.findViewById(R.id.tv_policy)).getText().toString().startsWith("用户政策\n"));
        policy = Robolectric.buildActivity(PolicyActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.tv_policy)).getText().toString().startsWith("隐私协议\n"));

        // back from the page, consent is asked again; agreeing is remembered
        assertNull(activity.findViewById(R.id.tv_policy));
        // Pausing and resuming acts as coming back from the policy page; the popup must be back,
        // or the tap on tv_sure finds no view.
        controller.pause().resume();
        tap(activity, R.id.tv_sure);
        assertNull(activity.findViewById(R.id.tv_policy));
        assertNotNull(activity.findViewById(R.id.bottom_bar));
        // Agreeing puts write access to external storage first among the requested permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A second activity built from scratch skips the popup, so the agreement outlives the
        // first instance.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(next.findViewById(R.id.tv_policy));
        assertNotNull(next.findViewById(R.id.bottom_bar));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps as on a device
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void refusingConsentLeavesOnlyFromTheWarmPrompt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.tv_cancel);
        assertNull(activity.findViewById(R.id.tv_policy));
        TextView intro = activity.findViewById(R.id.tv_per_intro);
        Spanned text = (Spanned) intro.getText();
        // The prompt's text is the warm_prompt_hint1 string itself, with spans laid over it rather
        // than extra characters.
        assertEquals(activity.getString(R.string.warm_prompt_hint1), text.toString());
        CharacterStyle[] marks = text.getSpans(0, text.length(), CharacterStyle.class);
        // The first styled span must cover exactly the bracketed title.
        assertEquals("《个人信息保护指引》", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
        // the box is as tall as its sentence at the capped width: the buttons end inside its padding
        ViewGroup box = (ViewGroup) intro.getParent();
        View buttons = (View) activity.findViewById(R.id.tv_sure).getParent();
        // Fails if the buttons reach into the box's bottom padding or past it, as they would if
        // the box were measured shorter than the wrapped sentence.
        assertTrue(buttons.getBottom() <= box.getHeight() - box.getPaddingBottom());
        tap(activity, R.id.tv_cancel);
        assertTrue(activity.isFinishing());

        activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.tv_cancel);
        assertNull(activity.findViewById(R.id.bottom_bar));
        // Agreeing from the prompt instead keeps the activity, builds the tabs and is remembered
        // just like agreeing in the popup.
        tap(activity, R.id.tv_sure);
        assertNull(activity.findViewById(R.id.tv_per_intro));
        assertFalse(activity.isFinishing());
        assertNotNull(activity.findViewById(R.id.bottom_bar));
        assertNull(Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tv_policy));
    }

    @Test
    public void backOnTheRootConfirmsLeaving() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity, R.id.tv_sure);
        // a page started over the root just goes back
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        idle();
        tap(activity, R.id.layout_setting);
        // Back with a page over the root pops that page without the exit dialog and leaves the
        // fragment back stack empty.
        activity.onBackPressed();
        idle();
        assertNull(activity.findViewById(R.id.tv_exit));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        // On the root, back shows the exit dialog; declining closes it and the activity stays.
        tap(activity, R.id.tv_no_exit);
        assertNull(activity.findViewById(R.id.tv_exit));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        tap(activity, R.id.tv_exit);
        assertTrue(activity.isFinishing());
    }
}
