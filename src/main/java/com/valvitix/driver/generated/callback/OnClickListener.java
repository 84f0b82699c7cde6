package com.valvitix.driver.generated.callback;

/**
 * A click listener of a data-binding layout: hands the click to its binding with the listener's
 * source id, which tells the binding which expression to run.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
  final Listener mListener;
  final int mSourceId;

  public OnClickListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
  }
}
