// Stands in for play-services' direct executor under its shrunk name.
package U3;

import java.util.concurrent.Executor;

public final class p_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
