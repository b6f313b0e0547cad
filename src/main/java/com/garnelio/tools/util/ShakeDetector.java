/*
 * Detects shakes from accelerometer samples. Each accepted sample is compared with the previous
 * one. When the change divided by the elapsed milliseconds and multiplied by 5500 reaches
 * SHAKE_THRESHOLD, the listener is called and the device vibrates for 500 ms. The constructor
 * registers the listener at once, unregister stops the samples, and register can restart them.
 */
package com.garnelio.tools.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeDetector implements SensorEventListener {

	// speed threshold to trigger a shake
	private static final int SHAKE_THRESHOLD = 3000;
	// only allow one update every 70ms.
	private static final int MIN_INTERVAL = 70;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	private Context context;

	private OnShakeListener listener;

	private Vibrator vibrator;

	public interface OnShakeListener {
		public void onShake();
	}

	public ShakeDetector(final Context context) {
		this.context = context;
		register();

	}

	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// With no sensor service or no accelerometer, nothing is registered and no shake is ever
		// reported.
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		// 注册事件，第三个参数是检测的精确度
		// SENSOR_DELAY_FASTEST 最灵敏 因为太快了没必要使用
		// SENSOR_DELAY_GAME 游戏开发中使用
		// SENSOR_DELAY_NORMAL 正常速度
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	public void setListener(OnShakeListener listener) {
		this.listener = listener;
	}

	// SENSOR_DELAY_FASTEST 获取的是100Hz ，即10毫秒分发一次;

	// SENSOR_DELAY_GAME 获取的是50Hz，即20毫秒分发一次

	// SENSOR_DELAY_UI 获取的是15Hz，即 67毫秒分发一次

	// SENSOR_DELAY_NORMAL 获取的是5Hz，即 200毫秒分发一次
	@Override
	public void onSensorChanged(SensorEvent event) {
		// 现在检测时间
		long currentTime = System.currentTimeMillis();
		long diffTime = (currentTime - lastTime);
		// A sample less than 70 ms after the last accepted one is dropped without updating the
		// stored values.
		if (diffTime < MIN_INTERVAL) {
			return;
		}
		lastTime = currentTime;

		// 获取三个方向值
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// The first sample is compared with zeros and a lastTime of 0, so its huge diffTime keeps
		// speed far below the threshold.
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// For example, a change of 45 over 80 ms gives 45 / 80 * 5500 = 3093.75, which triggers,
		// while a change of 40 gives 2750, which does not.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ diffTime * 5500;
		if (speed >= SHAKE_THRESHOLD) {
			// listener and vibrator are used without null checks, so setListener must be called
			// before any sample can pass the threshold.
			listener.onShake();
			vibrator.vibrate(500l);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	public void notifyShake() {
		listener.onShake();
		vibrator.vibrate(500l);
	}
}
