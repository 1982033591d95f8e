/*
 * Pins down two behaviours of ServiceWalker. The first is a step budget of 100 calls to doStep
 * that refuses further steps until reset. The second is asTimer, which drives a callback interface
 * from a Timer and passes that same Timer in.
 */
package com.elrozo.virtual.client.ipc;

import org.junit.Test;

import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ServiceWalkerTest {

    /**
     * Callback shape handed to asTimer; receiving the Timer lets a target cancel its own timer.
     */
    public interface Tick {
        void call(Timer timer);
    }

    @Test
    public void doStepAllowsAHundredStepsUntilReset() {
        ServiceWalker walker = new ServiceWalker();
        for (int i = 0; i < 100; i++) {
            assertTrue(walker.doStep());
        }
        // The 101st step is refused; reset restores the budget.
        assertFalse(walker.doStep());
        walker.reset();
        assertTrue(walker.doStep());
    }

    @Test
    public void timerCallsTheTargetWithItself() throws Exception {
        final CountDownLatch called = new CountDownLatch(1);
        final Timer[] seen = new Timer[1];
        Tick target = timer -> {
            seen[0] = timer;
            called.countDown();
        };
        Timer timer = new ServiceWalker().asTimer(10, Tick.class, target);
        // Waits up to five seconds for the first call rather than assuming when it happens.
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertSame(timer, seen[0]);
        // Cancelling stops the timer's thread so it does not outlive the test.
        timer.cancel();
    }
}
