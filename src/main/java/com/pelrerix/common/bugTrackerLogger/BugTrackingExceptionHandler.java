/*
 * Forwards every uncaught throwable, from any thread, to BugTrackingLoger.throwException for
 * display.
 */
package com.pelrerix.common.bugTrackerLogger;

class BugTrackingExceptionHandler implements Thread.UncaughtExceptionHandler{

	@Override
	public void uncaughtException(Thread aThread, Throwable aThrowable) {
		BugTrackingLoger.throwException(aThrowable);
	}

}
