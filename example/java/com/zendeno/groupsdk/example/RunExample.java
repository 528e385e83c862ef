/*
 * Starts ServerStandIn and plants a signed-in account on the platform class. It then builds
 * GameActivity under Robolectric and pumps the main looper until the role request reaches the
 * server and a pay result is logged, or 20 seconds pass. Finally it prints the logged lines, the
 * recorded role requests and whether the float button is shown.
 */
package com.zendeno.groupsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.sdk.domain.LogincallBack;
import com.zendeno.groupsdk.stub.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs GameActivity as a game would, against the server stand-in, and prints what the game gets:
 * mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {
    @Test
    public void run() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        LogincallBack account = new LogincallBack();
        account.userId = "player-1";
        account.username = "Player One";
        account.sign = "signature";
        account.birthday = "2000-01-01";
        account.logintime = System.currentTimeMillis() / 1000;
        account.isAuthenticated = true;
        // Set before the Activity is built, because onCreate starts init and login at once, and
        // login fails when no account is set.
        com.game.sdk.FYGameSDK.account = account;

        Robolectric.buildActivity(GameActivity.class).setup();
        long end = System.currentTimeMillis() + 20000;
        // Stops only when a role request is recorded and some log line starts with "pay", which
        // covers paySuccess, payFailure and payCancel alike.
        while (System.currentTimeMillis() < end && (server.roleRequests.isEmpty()
                || ShadowLog.getLogsForTag(GameActivity.TAG).stream().noneMatch(l -> l.msg.startsWith("pay")))) {
            // Runs what was posted to the main looper; the sleep gives background HTTP calls time
            // to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameActivity.TAG)) {
            System.out.println(item.msg);
        }
        System.out.println("role sent: " + server.roleRequests);
        System.out.println("float button shown: " + com.game.sdk.FYGameSDK.defaultSDK().floatButtonShown);
    }
}
