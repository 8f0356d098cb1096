/*
 * Drives the chat screens of the IM UI kit under Robolectric as one logged-in user, while other
 * registered users send, receive and are queried through the IM service. The send and received
 * helpers call Chat.im for another user, so each test calls Chat.im for its own user again before
 * it touches its own screens. The main looper is idled after sends and clicks so that posted
 * callbacks finish before anything is asserted. The menu and find helpers reach the long-press
 * menu of a message list and the views inside dialogs, and favourites are read back from the test
 * store.
 */
package com.seldanix.finger.chat;

import static com.seldanix.finger.AppRunner.store;
import static com.seldanix.finger.AppRunner.waitFor;
import static com.seldanix.finger.chat.Chat.click;
import static com.seldanix.finger.chat.Chat.dialog;
import static com.seldanix.finger.chat.Chat.follow;
import static com.seldanix.finger.chat.Chat.id;
import static com.seldanix.finger.chat.Chat.name;
import static com.seldanix.finger.chat.Chat.no;
import static com.seldanix.finger.chat.Chat.row;
import static com.seldanix.finger.chat.Chat.shown;
import static com.seldanix.finger.chat.Chat.started;
import static com.seldanix.finger.chat.Chat.tap;
import static com.seldanix.finger.chat.Chat.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.ChooseSendActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.VideoRecordActivity;
import com.netease.nim.uikit.business.session.dialog.SendImageDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.seldanix.finger.AppRunner;
import com.seldanix.finger.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Sessions in the messages tab, sending, forwarding text and images, favourites, recording. */
@RunWith(AppRunner.class)
public class ChatTest {

    /** From sends to as the chat screen does it. */
    private static void send(TestUsers from, TestUsers to, IMMessage message) throws Exception {
        // Chat.im is called for the sender first, so a caller that goes on as another user must
        // call Chat.im again; the later idle lets callbacks posted by sendMessage run before the
        // caller checks anything.
        Chat.im(from);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chat.im is last called for by, so the list is by's side of the P2P session with from;
     * callers read its last element as the newest message.
     */
    private static List<IMMessage> received(TestUsers by, TestUsers from) throws Exception {
        Chat.im(by);
        return NIMClient.getService(MsgService.class).queryMessageListBlock(no(from), SessionTypeEnum.P2P);
    }

    /**
     * Opens a P2P chat with other through the "account" and "type" extras; setup() runs the
     * activity through create, start and resume so its message list is live when it is returned.
     */
    private static MessageActivity chatWith(TestUsers other) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("account", no(other)).putExtra("type", SessionTypeEnum.P2P);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /** Long-presses the chat's row and picks the item of the menu that comes up. */
    private static void menu(MessageActivity chat, int position, String item) {
        // The long-press listener is called directly with position as both the adapter position
        // and the id, and the menu is then looked for as the first ListView inside the latest
        // dialog's window.
        ListView list = chat.findViewById(com.netease.nim.uikit.R.id.nim_message_list);
        shown(list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        ListView items = find(dialog().getWindow().getDecorView(), ListView.class);
        shown(items);
        // Items are matched by exact string equality and the first match is clicked; if the menu
        // lacks the item, the test fails with an AssertionError that names it.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Depth-first search from root, root itself included, returning the first view of the type in
     * child order, or null if the subtree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMessagesTabListsSessionsThatOpenToSendText() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        // b sends first and c second, so c's session is the more recent one.
        send(b, me, MessageBuilder.createTextMessage(no(me), SessionTypeEnum.P2P, "在吗"));
        send(c, me, MessageBuilder.createTextMessage(no(me), SessionTypeEnum.P2P, "晚上吃饭"));
        Chat.im(me);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecentContactsFragment()).commitNow();
        RecyclerView sessions = host.findViewById(com.netease.nim.uikit.R.id.nim_recent_list);
        assertTrue(waitFor(() -> sessions.getAdapter().getItemCount() == 2));
        String rows = shown(sessions);
        // c's words must appear before b's in the shown list, so the newest session comes first
        // and row 1 is b's.
        assertTrue(rows, rows.indexOf("晚上吃饭") >= 0 && rows.indexOf("晚上吃饭") < rows.indexOf("在吗"));

        // Row 1 opens b's session, which is why the chat must show b's words.
        click(row(sessions, 1).findViewById(com.netease.nim.uikit.R.id.nim_recent_content));
        MessageActivity chat = follow(host, MessageActivity.class);
        assertTrue(shown(chat.findViewById(com.netease.nim.uikit.R.id.nim_message_list)).contains("在吗"));
        ((EditText) chat.findViewById(com.netease.nim.uikit.R.id.nim_message_input)).setText("在的");
        click(chat.findViewById(com.netease.nim.uikit.R.id.nim_message_send));
        // Idled so the text sent by the button shows in the list before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(chat.findViewById(com.netease.nim.uikit.R.id.nim_message_list)).contains("在的"));

        // Read as b, so this is the reply as it arrived on the other side.
        List<IMMessage> theirs = received(b, me);
        assertEquals("在的", theirs.get(theirs.size() - 1).getContent());
    }

    @Test
    public void aMessageIsFavouredAndForwardedToAChosenFriend() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        // Both are friends, so the forward picker must list exactly two receivers.
        Chat.friends(me, b);
        Chat.friends(me, c);
        send(b, me, MessageBuilder.createTextMessage(no(me), SessionTypeEnum.P2P, "周末爬山"));
        Chat.im(me);
        MessageActivity chat = chatWith(b);

        menu(chat, 0, "收藏");
        assertTrue(toast("收藏成功"));
        long mine = id(me);
        // The favourite is checked in the store: a collects row owned by me, with type 3 and the
        // message text inside its resources.
        assertTrue(store().table("collects").stream().anyMatch(f -> f.getLongValue("userInfoId") == mine
                && f.getIntValue("type") == 3 && f.getString("resources").contains("周末爬山")));

        menu(chat, 0, "转发");
        ChooseSendActivity choose = follow(chat, ChooseSendActivity.class);
        RecyclerView receivers = choose.findViewById(com.netease.nim.uikit.R.id.recyclerView);
        assertTrue(waitFor(() -> receivers.getAdapter().getItemCount() == 2));
        String cName = name(c);
        assertTrue(shown(receivers).contains(cName));
        // Row order in the picker is not assumed: row 0 is clicked if c's name comes before b's in
        // the shown text, otherwise row 1.
        click(row(receivers, shown(receivers).indexOf(cName) < shown(receivers).indexOf(name(b)) ? 0 : 1));
        assertTrue(toast("发送成功"));
        // The picker closes itself after a successful send.
        assertTrue(choose.isFinishing());
        List<IMMessage> got = received(c, me);
        assertEquals("周末爬山", got.get(got.size() - 1).getContent());
    }

    @Test
    public void anImageIsForwardedAfterTheSendDialogConfirms() throws Exception {
        TestUsers me = TestUsers.register().logIn();
        TestUsers b = TestUsers.register();
        TestUsers c = TestUsers.register();
        // Only c is a friend here, so the picker holds a single row.
        Chat.friends(me, c);
        // The nano-time suffix gives each run a new file name.
        File photo = new File(Chat.picture("photo" + System.nanoTime() + ".png"));
        send(b, me, MessageBuilder.createImageMessage(no(me), SessionTypeEnum.P2P, photo, photo.getName()));
        Chat.im(me);
        MessageActivity chat = chatWith(b);

        menu(chat, 0, "转发");
        // For an image, the forward is not followed automatically; the started intent is checked
        // for the photo's path and the picker is built from it.
        Intent asked = started(chat, ChooseSendActivity.class);
        assertEquals(photo.getPath(), asked.getStringExtra(ChooseSendActivity.EXTRAS_PATH));
        ChooseSendActivity choose = Robolectric.buildActivity(ChooseSendActivity.class, asked).setup().get();
        RecyclerView receivers = choose.findViewById(com.netease.nim.uikit.R.id.recyclerView);
        assertTrue(waitFor(() -> receivers.getAdapter().getItemCount() == 1));
        click(row(receivers, 0));
        assertTrue(dialog() instanceof SendImageDialog);
        assertTrue(shown(dialog().getWindow().getDecorView()).contains(name(c)));
        // Cancelling the confirm dialog must send nothing, which c's empty session shows.
        tap(dialog(), "取消");
        assertTrue(received(c, me).isEmpty());

        // received last called Chat.im for c, so me is restored before the second try.
        Chat.im(me);
        click(row(receivers, 0));
        tap(dialog(), "发送");
        assertTrue(toast("发送成功"));
        List<IMMessage> got = received(c, me);
        // Exactly one message after the confirm shows that the cancelled try left nothing behind.
        assertEquals(1, got.size());
        assertTrue(got.get(0).getAttachment() instanceof ImageAttachment);
    }

    @Test
    public void theCameraTakesAPictureOrRecordsOnceAllowed() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "zjh").getPath();
        // The folder sits under the cache dir, and the later recording must be saved beneath it.
        VideoRecordActivity.start(from, folder, 259, 7);
        Intent asked = started(from, VideoRecordActivity.class);

        VideoRecordActivity camera = Robolectric.buildActivity(VideoRecordActivity.class, asked).setup().get();
        ViewGroup view = camera.findViewById(com.netease.nim.uikit.R.id.camera_view);
        assertTrue(shown(view).contains("轻触拍照，长按录制"));
        // The shutter is taken by position, as the camera view's third child.
        View shutter = view.getChildAt(2);
        // A plain click takes a picture and ends the activity with RESULT_OK and an existing file
        // named in the result.
        click(shutter);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra(VideoRecordActivity.EXTRA_DATA_FILE_NAME)).exists());

        // A second activity from the same intent, so the recording's result is not mixed with the
        // picture's.
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, asked).setup().get();
        shutter = ((ViewGroup) recorder.findViewById(com.netease.nim.uikit.R.id.camera_view)).getChildAt(2);
        shutter.performLongClick();
        // Without the audio permission a long press only shows a toast; after granting, the same
        // long press starts recording.
        assertTrue(toast("暂无录音权限"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shutter.performLongClick();
        long now = SystemClock.uptimeMillis();
        // Lifting the finger at (10, 10) ends the recording, after which the result carries the
        // video path.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent result = shadowOf(recorder).getResultIntent();
        assertTrue(new File(result.getStringExtra(VideoRecordActivity.EXTRA_VIDEO_PATH)).exists());
        assertTrue(result.getStringExtra(VideoRecordActivity.EXTRA_VIDEO_PATH).startsWith(folder));
    }
}
