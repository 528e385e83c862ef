/*
 * Tests FYGameSDK through the platform class it drives. The test itself serves as the init, login
 * and pay callback and records each call as a short string in events. setUp starts ServerStandIn
 * with a limit, plants an authenticated account and makes billing answer unpaid. It then runs
 * initSDK until the limit reaches the preferences. Most tests clear events, make one SDK call, and
 * pump the main looper with await until a result appears or about 5 seconds pass.
 */
package com.zendeno.groupsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.sdk.domain.LogincallBack;
import com.zendeno.groupsdk.stub.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FYGameSDKTest implements FYInitCallback, FYLoginCallback, FYPayCallback {
    /**
     * A thread-safe list, since callbacks may arrive on a thread other than the test's.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final FYGameSDK sdk = FYGameSDK.defaultSDK();
    private final com.game.sdk.FYGameSDK platform = com.game.sdk.FYGameSDK.defaultSDK();
    private ServerStandIn server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
        // The first two numbers appear in the role request path as create_role2/12/3, and the
        // third becomes the stored limit.
        server.setLimit(12, 3, 1);
        LogincallBack account = new LogincallBack();
        account.userId = "player-1";
        account.sign = "signature";
        account.isAuthenticated = true;
        com.game.sdk.FYGameSDK.account = account;
        // Billing answers unpaid unless a test sets another answer.
        com.game.sdk.FYGameSDK.setBillingAnswerForTest(com.game.sdk.FYGameSDK.UNPAID);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        initAndAwaitLimit();
    }

    private void initAndAwaitLimit() throws InterruptedException {
        Utils.init(activity);
        // Reset to -1 first, so the wait below only ends once this init has stored the server's
        // value.
        SPUtils.getInstance().put("limit", -1);
        sdk.initSDK(activity, this);
        await(() -> SPUtils.getInstance().getInt("limit", -1) != -1);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds; the
        // final assert turns a timeout into a test failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private void awaitEvent() throws InterruptedException {
        await(() -> !events.isEmpty());
    }

    @Test
    public void initReportsSuccessAndStoresTheAgentsLimit() throws Exception {
        assertEquals("[initSuccess]", events.toString());
        // With the third value now 0, a new init must overwrite the stored limit with 0.
        server.setLimit(12, 3, 0);
        initAndAwaitLimit();
        assertEquals(0, SPUtils.getInstance().getInt("limit", -1));
    }

    @Test
    public void loginHandsOnTheSignedInUser() throws Exception {
        events.clear();
        sdk.login(activity, this);
        awaitEvent();
        // Expects the planted account's userId and 1 for its authenticated flag.
        assertEquals("[loginSuccess player-1 1]", events.toString());
    }

    @Test
    public void loginFailsOrShowsTheServersRefusal() throws Exception {
        events.clear();
        // A missing sign shows the toast "sign missing" and calls neither login callback.
        com.game.sdk.FYGameSDK.account.sign = null;
        sdk.login(activity, this);
        await(() -> "sign missing".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());

        com.game.sdk.FYGameSDK.account = null;
        // With no account, loginFailure with FYErrorCode.FAILURE arrives before login returns,
        // since no await precedes the assert.
        sdk.login(activity, this);
        assertEquals("[loginFailure -1]", events.toString());

        events.clear();
        com.game.sdk.FYGameSDK.account = new LogincallBack();
        String url = NetConstant.login_url;
        // Nothing listens on port 1, so the request fails in transport and the failure carries a
        // null code.
        NetConstant.login_url = "http://127.0.0.1:1/login/";
        try {
            sdk.login(activity, this);
            awaitEvent();
        } finally {
            NetConstant.login_url = url;
        }
        assertTrue(events.get(0).startsWith("loginFailure null"));

        // An empty body and an HTML error page both fail to parse, and each ends in loginFailure
        // with a null code.
        for (String body : new String[] {"", "<html>502 Bad Gateway</html>"}) {
            events.clear();
            server.rawReply = body;
            try {
                sdk.login(activity, this);
                awaitEvent();
            } finally {
                server.rawReply = null;
            }
            assertEquals("[loginFailure null]", events.toString());
        }
    }

    private void pay(float money) throws InterruptedException {
        events.clear();
        FYPayInfo item = new FYPayInfo();
        item.setUserId("player-1");
        item.setOrderMoney(money);
        sdk.pay(activity, item, this);
        awaitEvent();
    }

    @Test
    public void payRunsBillingOnTheServersOrder() throws Exception {
        com.game.sdk.FYGameSDK.setBillingAnswerForTest(com.game.sdk.FYGameSDK.PAID);
        pay(6);
        // The code is SUCCESS's 1 and the data is the amount as a float, printed 6.0.
        assertEquals("[paySuccess 1 6.0]", events.toString());
    }

    @Test
    public void payReportsRefusalUnpaidAndCancel() throws Exception {
        pay(0);
        // Amount 0 is refused with the server's code 0 and its message, and carries no data.
        assertEquals("[payFailure 0 money must be more than 0]", events.toString());
        pay(6);
        // Unpaid billing gives FAILURE with the amount as data.
        assertEquals("[payFailure " + FYErrorCode.FAILURE + " 6.0]", events.toString());
        com.game.sdk.FYGameSDK.setBillingAnswerForTest(com.game.sdk.FYGameSDK.CANCELLED);
        pay(6);
        // Cancelled billing gives CANCEL with the message "cancelled".
        assertEquals("[payCancel " + FYErrorCode.CANCEL + " cancelled]", events.toString());
    }

    private RoleInfo role(String cpUid, String level) {
        RoleInfo role = new RoleInfo();
        role.setCpUid(cpUid);
        role.setRoleId("r1");
        role.setRoleLevel(level);
        // Cleared so each submitRole test can see whether the platform role was set again.
        platform.userRole = null;
        return role;
    }

    @Test
    public void submitRoleSendsTheRoleToServerAndPlatform() throws Exception {
        sdk.submitRole(role("role-sent", "1"));
        // The platform role is an array holding roleId at index 2.
        assertEquals("r1", platform.userRole[2]);
        // Waits for a stored time later than the current second for this cpUid, which shows the
        // server's reply was handled.
        await(() -> SPUtils.getInstance().getLong("role-senttimeStamp", 0) > System.currentTimeMillis() / 1000);
        // The role reached the server with the two limit numbers in its path and the cpUid as
        // user_id.
        assertTrue(server.roleRequests.stream().anyMatch(r -> r.startsWith("create_role2/12/3 ") && r.contains("user_id=role-sent")));
    }

    @Test
    public void submitRoleSkipsSameLevelAndWaitsForTheLimitTimestamp() throws Exception {
        sdk.submitRole(role("role-rules", "1"));
        await(() -> SPUtils.getInstance().getLong("role-rulestimeStamp", 0) != 0);
        // Same level again, so it is skipped and the platform role stays null.
        sdk.submitRole(role("role-rules", "1"));
        assertNull(platform.userRole);
        // A higher level is still skipped while the stored time lies in the future.
        sdk.submitRole(role("role-rules", "2"));
        assertNull(platform.userRole);
        // Moving the stored time to now lets the higher level through, and the platform role shows
        // level 2 at index 6.
        SPUtils.getInstance().put("role-rulestimeStamp", System.currentTimeMillis() / 1000);
        sdk.submitRole(role("role-rules", "2"));
        assertEquals("2", platform.userRole[6]);
    }

    @Test
    public void submitRoleWithLimitZeroAlwaysSetsThePlatformRole() throws Exception {
        // Limit 0 lifts both rules, so even a repeated same-level role reaches the platform.
        SPUtils.getInstance().put("limit", 0);
        sdk.submitRole(role("role-free", "1"));
        sdk.submitRole(role("role-free", "1"));
        assertNotNull(platform.userRole);
    }

    @Test
    public void floatButtonFollowsShowHideAndResume() {
        // hideFloatButton clears the flag, and both onResume and showFloatButton set it again.
        sdk.hideFloatButton();
        assertFalse(platform.floatButtonShown);
        sdk.onResume(activity);
        assertTrue(platform.floatButtonShown);
        sdk.hideFloatButton();
        sdk.showFloatButton();
        assertTrue(platform.floatButtonShown);
    }

    @Test
    public void accountCallsReachTheGame() {
        events.clear();
        // Both reach the callback given to initSDK in setUp, in call order.
        sdk.openLogout();
        sdk.switchUser();
        assertEquals("[logout, switchUser]", events.toString());
        // exitSDK finishes the Activity that was passed to initSDK.
        sdk.exitSDK();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queriesComeFromThePlatform() {
        assertTrue(sdk.isRealAuth());
        // isRealAuth follows the platform account's flag at each call, so changing the flag
        // changes the answer.
        com.game.sdk.FYGameSDK.account.isAuthenticated = false;
        assertFalse(sdk.isRealAuth());
        assertEquals(platform.getVersion(), sdk.getVersion());
    }

    @Test
    public void manifestsApplicationIsCreated() {
        // Robolectric creates the application class named in the manifest, which must be
        // FYApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FYApplication);
    }

    @Override
    public void initSuccess() {
        events.add("initSuccess");
    }

    @Override
    public void initFailure() {
        events.add("initFailure");
    }

    @Override
    public void switchUser() {
        events.add("switchUser");
    }

    @Override
    public void logout() {
        events.add("logout");
    }

    @Override
    public void loginSuccess(FYUserInfo userInfo) {
        events.add("loginSuccess " + userInfo.getUserid() + " " + userInfo.getIsAuthenticated());
    }

    @Override
    public void loginFailure(FYResultInfo resultInfo) {
        events.add("loginFailure " + resultInfo.getCode());
    }

    @Override
    public void paySuccess(FYResultInfo resultInfo) {
        events.add("paySuccess " + resultInfo.getCode() + " " + resultInfo.getData());
    }

    @Override
    public void payFailure(FYResultInfo resultInfo) {
        // Shows data when present, else msg, so one string format covers both the refusal and the
        // unpaid result.
        events.add("payFailure " + resultInfo.getCode() + " " + (resultInfo.getData() == null ? resultInfo.getMsg() : resultInfo.getData()));
    }

    @Override
    public void payCancel(FYResultInfo resultInfo) {
        events.add("payCancel " + resultInfo.getCode() + " " + resultInfo.getMsg());
    }
}
