/*
 * Adapts a reactive DisposableHandle to the loader's TaskHandle: the task counts as running until
 * its handle is disposed, and cancel disposes it only if it is not already disposed.
 */
package app.common.ui.support.helper.list.refresh;

import app.common.loader.core.TaskHandle;

import reactive.core.disposables.DisposableHandle;

public class DisposableWrapper implements TaskHandle {
    DisposableHandle disposable;

    public DisposableWrapper(DisposableHandle disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public boolean isRunning() {
        return !disposable.isDisposed();
    }

}
