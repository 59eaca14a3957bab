// Stand-in for cocos2d-android's CCLayer: a node that can take the view's touches and,
// while running, the activity's accelerometer readings.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled;
	private boolean accelerometerEnabled;
	private final SensorEventListener accelerometer = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public CCLayer() {
		relativeAnchorPoint = false;
	}

	/**
	 * This only stores the flag, which CCDirector's touch routing reads, where cocos2d-android's
	 * CCLayer also adds or removes the layer at its touch dispatcher while running.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		if (isRunning()) {
			listen(enabled);
		}
	}

	private void listen(boolean on) {
		SensorManager sensors = (SensorManager) CCDirector.sharedDirector().getActivity()
				.getSystemService(Context.SENSOR_SERVICE);
		if (on) {
			sensors.registerListener(accelerometer, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensors.unregisterListener(accelerometer);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (accelerometerEnabled) {
			listen(true);
		}
	}

	@Override
	public void onExit() {
		if (accelerometerEnabled) {
			listen(false);
		}
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}
}
