/*
 * Turns the app into a text-driven session. One JUnit test under Robolectric launches the
 * manifest's launcher activity, then reads commands from standard input. It applies each command
 * to the top screen, lets the main looper and drawing catch up, and prints the visible views.
 * Activities live in a stack of controllers that mirrors the back stack: settle starts the app's
 * own intents, pops and destroys finished activities and resumes the one beneath. View lookups,
 * menus and back presses go to a showing popup window first, then a dialog owned by the top
 * activity, then that activity's window.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The host behind ./start: runs the app under Robolectric from the manifest's launcher activity,
 * reads one action a line from standard input and prints the screen after each. No app logic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a common phone's screen (Robolectric's default is 320×470 dp)
public class StartHost {
    /**
     * The head of the deque is the visible activity; start pushes, settle pops a finished head,
     * and destroyFinishedBelowTop removes finished ones underneath.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    /**
     * Text of the last toast seen, so the same toast is not printed again after later actions.
     */
    private String lastToast;
    /**
     * The activity last told it is in picture-in-picture, or null; settle compares it with the
     * current flag to report each change once.
     */
    private Activity pictureInPicture;
    /** The screen goes to standard output; what the app and its libraries print goes to standard error. */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when the test passed; each failure's trace goes to standard
        // error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The out field already holds the real standard output, so from here on only the screen
        // reaches it.
        System.setOut(System.err);
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Blank lines are skipped, and either quit or the end of input ends the session.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            out.println("> " + line);
            // A failing action is printed with a leading ! and its stack trace goes to standard
            // error; the screen is printed either way.
            try {
                act(line);
                settle();
            } catch (Throwable t) {
                out.println("! " + t);
                t.printStackTrace();
            }
            print();
            out.flush();
        }
    }

    private void act(String line) throws Exception {
        // Splits off only the action word, so the rest, such as the text for type, can hold
        // spaces.
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "tap": {
                View view = find(arg);
                if (view == null) throw new IllegalArgumentException("no view " + arg);
                View clickable = view;
                // Climbs from the found view to the nearest ancestor with a click listener; when
                // none has one, the tap becomes a real touch at the view's centre.
                while (clickable != null && !clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                if (clickable != null && clickable.hasOnClickListeners()) {
                    clickable.performClick();
                } else {
                    touch(view);
                }
                break;
            }
            case "check": {
                View view = find(arg);
                if (!(view instanceof Checkable)) throw new IllegalArgumentException("not checkable " + arg);
                // performClick returns false when no listener handled the click; the box is then
                // toggled directly.
                if (!view.performClick()) ((Checkable) view).toggle();
                break;
            }
            case "type": {
                // The form is type id text: the text may hold spaces, and with no text the field
                // is emptied.
                String[] parts = arg.split(" ", 2);
                View view = find(parts[0]);
                if (!(view instanceof TextView)) throw new IllegalArgumentException("no text field " + parts[0]);
                ((TextView) view).setError(null); // as a key typed into the field clears its error
                ((TextView) view).setText(parts.length > 1 ? parts[1] : "");
                break;
            }
            case "menu":
                menu(arg);
                break;
            case "back": {
                // Back goes first to a popup window, then to a dialog of the top activity, then to
                // the activity itself.
                View window = topPopupWindow();
                if (window != null) {
                    window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                    break;
                }
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            }
            case "intent":
                intent(arg);
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            case "shot":
                shot(arg);
                break;
            case "show":
                break;
            case "allow":
            case "deny":
                // Both allow and deny share one path that answers every permission of the last
                // request the same way.
                answerPermissions(words[0].equals("allow"));
                break;
            default:
                throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    /** Answers the top activity's last permission request as the user would in the system's dialog. */
    private void answerPermissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request == null) throw new IllegalArgumentException("no permission request");
        // One result per requested permission, either all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the permissions with the shadow application, so later permission
        // checks see them.
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** A PopupWindow shown on top (a row's menu), else null; an input's error bubble (not focusable) is no menu. */
    private View topPopupWindow() {
        // Keeps the last focusable window in the global list, so a non-focusable one such as an
        // error bubble is passed over.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        View last = null;
        for (View window : windows) {
            if ((((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) last = window;
        }
        // Only a shown PopupWindow counts; a focusable dialog or activity window on top yields
        // null.
        return last != null && last.getClass().getName().startsWith("android.widget.PopupWindow") && last.isShown() ? last : null;
    }

    /** A finger's tap at the view's centre, for views whose click is handled by what lies on top. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates: a 100×40 view at (20, 300) is touched at (70,
        // 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Events go to the topmost root so whatever lies over the view receives them; the up event
        // is stamped 50 ms after the down.
        View root = root();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private Activity top() {
        // Assumes a non-empty stack.
        return stack.peek().get();
    }

    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a dialog left showing by a screen under the top one is not on top
        Context owner = dialog != null ? dialog.getContext() : null;
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        // The dialog's context is unwrapped down to an activity; a showing dialog with no activity
        // behind it counts as on top.
        return dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == top()) ? dialog : null;
    }

    private PopupMenu topPopup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Only the latest popup menu is checked, and only while it shows.
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    private View root() {
        View window = topPopupWindow();
        // Same order as back: popup window, then the top activity's dialog, then the activity's
        // decor view.
        if (window != null) return window;
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // Falls back to the framework's ids; 0 from both lookups means the name is unknown.
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        return id;
    }

    private View find(String target) {
        // A target written as text:Label matches a text view whose whole text equals Label; any
        // other target is an id name.
        if (target.startsWith("text:")) return findText(root(), target.substring(5));
        int id = id(target);
        if (id == 0) throw new IllegalArgumentException("no id " + target);
        // Searches depth-first and the first match wins; views that are hidden or off screen are
        // skipped with all their children.
        return findVisible(root(), id);
    }

    private View findVisible(View view, int id) {
        if (!onScreen(view)) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVisible(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View findText(View view, String text) {
        if (!onScreen(view)) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean onScreen(View view) {
        // A view with zero width and height counts as on screen, since one not yet laid out has no
        // visible rect; any other view must show some part of itself.
        return view.isShown() && (view.getWidth() == 0 && view.getHeight() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private void menu(String name) {
        int id = id(name);
        // Looks for the item in a showing popup menu, then in a navigation view of the top
        // activity, then in its options menu.
        PopupMenu popup = topPopup();
        if (popup != null) {
            MenuItem item = popup.getMenu().findItem(id);
            if (item != null) {
                popup.getMenu().performIdentifierAction(id, 0);
                // The popup is dismissed after its item acts, as a real tap would close it.
                popup.dismiss();
                return;
            }
        }
        NavigationView navigation = findNavigation(top().getWindow().getDecorView());
        if (navigation != null && navigation.getMenu().findItem(id) != null) {
            navigation.getMenu().performIdentifierAction(id, 0);
            return;
        }
        // clickMenuItem returns false when the options menu has no such item.
        if (!shadowOf(top()).clickMenuItem(id)) throw new IllegalArgumentException("no menu item " + name);
    }

    private NavigationView findNavigation(View view) {
        if (view instanceof NavigationView) return (NavigationView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavigationView found = findNavigation(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void intent(String arg) throws Exception {
        // The form is intent Name key=value…, where Name matches any activity class ending in
        // .Name; a later match in the package's list overwrites an earlier one.
        String[] parts = arg.split(" ");
        Intent intent = new Intent();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + parts[0])) intent.setComponent(new ComponentName(app, info.name));
        }
        if (intent.getComponent() == null) throw new IllegalArgumentException("no activity " + parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String[] pair = parts[i].split("=", 2);
            // action=X sets the action, and data=U sets the URI and forces ACTION_VIEW; any other
            // pair becomes a string extra, a bare key an empty one. Values cannot hold spaces,
            // since the line is split at every space.
            if (pair[0].equals("action")) {
                intent.setAction(pair[1]);
            } else if (pair[0].equals("data")) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(pair[1]));
            } else {
                intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        start(intent);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The old top is paused and stopped only while it is still alive; a finishing one is left
        // for settle to destroy once it sits below the new top.
        if (!stack.isEmpty() && !top().isFinishing()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main looper and draws a frame, follows activities started or finished, until nothing changes. */
    private void settle() throws Exception {
        // At most 20 rounds; a round that starts or finishes an activity loops again, and the
        // first round that changes nothing returns.
        for (int round = 0; round < 20; round++) {
            // about a third of a second of frames, so animations started by the action finish
            for (int frame = 0; frame < 20 && !stack.isEmpty(); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                draw(root());
            }
            destroyFinishedBelowTop();
            // Robolectric only flags picture-in-picture; the system would tell the activity of the change
            if (!stack.isEmpty() && top().isInPictureInPictureMode() != (pictureInPicture == top())) {
                pictureInPicture = top().isInPictureInPictureMode() ? top() : null;
                top().onPictureInPictureModeChanged(pictureInPicture != null, top().getResources().getConfiguration());
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Only activities of this package are pushed; any other intent is printed as a
                // line starting with -> intent.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else {
                    out.println("-> intent " + describe(next));
                }
                // Loops so the newly started activity settles too.
                continue;
            }
            if (stack.size() > 1 && top().isFinishing()) {
                // A finished top is torn down and the one below is restarted and resumed, as going
                // back would.
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                continue;
            }
            // The last activity finishing ends settling with a note, and print then shows nothing.
            if (stack.size() == 1 && top().isFinishing()) {
                out.println("(the app closed)");
                return;
            }
            return;
        }
    }

    /** As Android does, an activity that finished under the top one is destroyed (else a night-mode switch would recreate it). */
    private void destroyFinishedBelowTop() {
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller == stack.peek() || !controller.get().isFinishing()) continue;
            // Runs only the lifecycle steps not yet taken before destroy, so an activity already
            // stopped is not stopped twice.
            Lifecycle.State state = ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
            controller.destroy();
            it.remove();
        }
    }

    private String describe(Intent intent) {
        Intent shown = intent;
        // Starts with the action; a chooser is described by the intent inside it, after the word
        // of.
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            shown = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            text.append(" of ").append(shown.getAction());
        }
        if (shown.getData() != null) text.append(' ').append(shown.getData());
        if (shown.getType() != null) text.append(' ').append(shown.getType());
        if (shown.getExtras() != null) {
            // Each extra is appended as key="value", in the bundle's key order.
            for (String key : shown.getExtras().keySet()) text.append(' ').append(key).append("=\"").append(shown.getExtras().get(key)).append('"');
        }
        return text.toString();
    }

    private void waitFor(long millis) throws Exception {
        // Real time passes as well as looper time, so other threads make progress; the do-while
        // runs at least one step even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(Math.min(50, millis));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (System.currentTimeMillis() < end);
    }

    private Bitmap draw(View root) {
        // At least 1×1, since a window not yet laid out has zero size and a bitmap cannot be
        // empty.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private void shot(String name) throws Exception {
        Bitmap bitmap = draw(root());
        // The path is relative to the working directory; the folder is created when missing and a
        // shot of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        out.println("shot " + file.getAbsolutePath());
    }

    private void print() {
        // Prints nothing once the last activity is finishing, since settle has already printed
        // that the app closed.
        if (stack.isEmpty() || top().isFinishing() && stack.size() == 1) return;
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last seen, so a repeat of the
        // same text is not shown again.
        if (toast != null && ShadowToast.getLatestToast() != null && !toast.equals(lastToast)) {
            out.println("toast \"" + toast + "\"");
        }
        lastToast = toast;
        PopupMenu popup = topPopup();
        Dialog dialog = topDialog();
        // The header names the top activity and marks night mode, picture-in-picture and any popup
        // or dialog on top.
        boolean night = (top().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        out.println("== " + top().getClass().getSimpleName() + (night ? " (night)" : "") + (top().isInPictureInPictureMode() ? " [pip]" : "")
                + (dialog != null || popup != null || topPopupWindow() != null ? " [dialog]" : ""));
        // With a popup menu showing, only its visible items are listed, each with its id name and
        // title, and nothing else is printed.
        if (popup != null) {
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) out.println(name(item.getItemId()) + " MenuItem \"" + item.getTitle() + "\"");
            }
            return;
        }
        printViews(root());
    }

    private void printViews(View view) {
        if (!onScreen(view)) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean hasText = text != null && text.length() > 0;
        CharSequence error = view instanceof TextView ? ((TextView) view).getError()
                : view instanceof TextInputLayout ? ((TextInputLayout) view).getError() : null;
        // A view is printed when it has text, an error or an id of the app; views with framework
        // ids or no id are skipped, but their children are still walked.
        if (hasText || error != null || view.getId() != View.NO_ID && !name(view.getId()).startsWith("#")) {
            StringBuilder line = new StringBuilder(name(view.getId())).append(' ').append(view.getClass().getSimpleName());
            if (hasText) line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) line.append(" [checked]");
            // The drawable's resource name is shown in angle brackets when the shadow knows which
            // resource it came from.
            if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
                int icon = shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
                if (icon > 0) line.append(" <").append(app.getResources().getResourceEntryName(icon)).append('>');
            }
            if (error != null) line.append(" error \"").append(error).append('"');
            out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printViews(group.getChildAt(i));
        }
    }

    private String name(int id) {
        if (id == View.NO_ID) return "-";
        try {
            String name = app.getResources().getResourceEntryName(id);
            // Framework ids get a # prefix, an id with no resource name prints as # and its
            // number, and NO_ID prints as -.
            return app.getResources().getResourcePackageName(id).equals("android") ? "#" + name : name;
        } catch (Exception e) {
            return "#" + id;
        }
    }
}
