package host;

import backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app's tests under Robolectric with the backend stand-in: the server starts once per JVM, before any
 * Application is created, and the app is pointed at it through the {@code smartshot.server} setting. The backend
 * classes are shared with the tests (not reloaded in each sandbox), so a test can reach the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        backend();
    }

    /** The running backend stand-in. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("smartshot.server", server.baseUrl());
            // Retrofit hands answers to the main thread only on a phone, which it tells by the VM's name.
            System.setProperty("java.vm.name", "Dalvik");
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
