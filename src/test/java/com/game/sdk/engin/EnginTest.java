/*
 * Tests the platform's request engines against a ServerStandIn started fresh before each test.
 * Callback engines report into one blocking queue that reply() polls for up to 10 seconds. A
 * success arrives as a ResultInfo and a failure as a Response, and each test takes replies in the
 * order it sent requests. failures() points the two callback URLs elsewhere and always restores
 * them.
 */
package com.game.sdk.engin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.sdk.domain.MyMessageList;
import com.game.sdk.domain.ReceiveGamePackageInfo;
import com.game.sdk.domain.ResultInfo;
import com.game.sdk.net.constans.ServerConfig;
import com.game.sdk.net.entry.Response;
import com.game.sdk.net.listeners.Callback;
import com.zendeno.groupsdk.stub.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EnginTest {
    /**
     * Typed as Object so one queue can hold both success and failure results.
     */
    private final BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
    }

    /**
     * Generic so each engine gets a Callback of its own data type while both paths feed the same
     * queue.
     */
    private <T> Callback<T> callback() {
        return new Callback<T>() {
            @Override
            public void onSuccess(ResultInfo<T> resultInfo) {
                replies.add(resultInfo);
            }

            @Override
            public void onFailure(Response response) {
                replies.add(response);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T reply() throws InterruptedException {
        // Returns null after 10 seconds without a reply, so the caller then fails on .data or
        // .body; a reply of the wrong kind fails with ClassCastException at the caller.
        return (T) replies.poll(10, TimeUnit.SECONDS);
    }

    private MyMessageList page(String userId) throws InterruptedException {
        // Asks for page 1 of the given user's messages.
        MyMessageEngin.getImpl(context).getMessageList(userId, 1, "g1", this.<MyMessageList>callback());
        return this.<ResultInfo<MyMessageList>>reply().data;
    }

    @Test
    public void messageListHoldsTheUsersMessages() throws Exception {
        server.addMessage("lister", "Hello", "First");
        server.addMessage("lister", "Again", "Second");
        MyMessageList page = page("lister");
        // Messages come back in the order they were added, so the second one sits at index 1 and
        // is still unread.
        assertEquals(2, page.list.size());
        assertEquals("Again", page.list.get(1).title);
        assertEquals(0, page.list.get(1).isRead);
    }

    @Test
    public void readMessageShowsAsReadOnTheNextPage() throws Exception {
        int id = server.addMessage("reader", "Hello", "First");
        // ReadMessageEngin runs synchronously and returns the ResultInfo itself; code 1 is
        // success.
        assertEquals(1, new ReadMessageEngin(context, id).run().code);
        assertEquals(1, page("reader").list.get(0).isRead);
    }

    @Test
    public void giftCodeIsMadeForGiftAndUser() throws Exception {
        ReceiveGamePackageEngin.getImpl(context).receiveGamePk("7", "u1", this.<ReceiveGamePackageInfo>callback());
        // The expected code joins gift id "7" and user id "u1" into GIFT-7-u1.
        assertEquals("GIFT-7-u1", this.<ResultInfo<ReceiveGamePackageInfo>>reply().data.code);
        ReceiveGamePackageEngin.ParamsInfo params = new ReceiveGamePackageEngin.ParamsInfo();
        // A ParamsInfo with nothing set yields no params; setting userId adds exactly that key.
        assertTrue(ReceiveGamePackageEngin.getImpl(context).getParams(params).isEmpty());
        params.userId = "u1";
        assertEquals("u1", ReceiveGamePackageEngin.getImpl(context).getParams(params).get("userId"));
    }

    @Test
    public void initBackReportsTheLogId() {
        // UploadInitBackEngin also runs synchronously, and the server records the log id 5 as the
        // text "5".
        assertEquals(1, new UploadInitBackEngin(context, 5).run().code);
        assertTrue(server.initBacks.contains("5"));
    }

    /** Points both callback engines at url and returns the body that each onFailure got. */
    private String[] failures(String url) throws InterruptedException {
        // Saved first so the finally block restores both even when a reply never comes.
        String messages = ServerConfig.MY_MESSAGE_LIST_URL;
        String gifts = ServerConfig.CONVERT_GAME_PACKAGE_URL;
        ServerConfig.MY_MESSAGE_LIST_URL = url;
        ServerConfig.CONVERT_GAME_PACKAGE_URL = url;
        try {
            MyMessageEngin.getImpl(context).getMessageList("u1", 1, "g1", this.<MyMessageList>callback());
            String first = this.<Response>reply().body;
            ReceiveGamePackageEngin.getImpl(context).receiveGamePk("7", "u1", this.<ReceiveGamePackageInfo>callback());
            return new String[]{first, this.<Response>reply().body};
        } finally {
            ServerConfig.MY_MESSAGE_LIST_URL = messages;
            ServerConfig.CONVERT_GAME_PACKAGE_URL = gifts;
        }
    }

    @Test
    public void unreachableServerAndNonJsonReplyReachOnFailure() throws Exception {
        // Nothing listens on loopback port 1, so each onFailure body is the connection error's
        // message, which names the host and port.
        for (String body : failures("http://127.0.0.1:1/")) {
            assertTrue(body, body.contains("127.0.0.1:1"));
        }
        // The server answers with this text; it is reset in finally so later tests get JSON again.
        server.rawReply = "not json";
        try {
            String[] bodies = failures(ServerConfig.MY_MESSAGE_LIST_URL);
            // Both engines turn an unparseable reply into the same fixed message, not the raw
            // body.
            assertArrayEquals(new String[]{"服务器错误，请联系客服", "服务器错误，请联系客服"}, bodies);
        } finally {
            server.rawReply = null;
        }
    }
}
