package support;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试共用:启动一次替身后台,并推进主线程直到条件成立(Volley 在主线程投递应答)。
 */
public final class Screens {

    private Screens() {
    }

    /** 启动替身后台(每个 JVM 一次),并让 bbs.host 指向它;须在 PribeVan 加载之前调用。 */
    public static StubServer server() {
        return StubServer.start();
    }

    /** 推进主线程与时钟,直到条件成立;十秒内不成立则测试失败。 */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("条件未在十秒内成立", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** 推进主线程与时钟 ms 毫秒,其间让网络线程有时间应答。 */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
