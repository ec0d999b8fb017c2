/*
 * A Robolectric runner that turns on content provider installation for each test's environment
 * before the usual setup, so providers declared in the manifest exist when the Application starts.
 */
package com.talridex.restorePhoto2;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs the app as a phone does: the manifest's content providers (the file provider and the one
 * that starts ProcessLifecycleOwner) are created before the Application.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The setter is found by reflection on the environment's class, which is seen here only as
        // Object. It has to run before super.beforeTest, which sets up the Application.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
