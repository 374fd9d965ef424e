/*
 * Moves the role by tilting the device. The constructor looks up the accelerometer, registers a
 * listener at game rate and forwards each reading to sensorDo. destory() unregisters that listener
 * and must be called when the screen goes away.
 */
package game.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import jjx.game.main.act.jx.GameScreen;
import jjx.game.sprite.Role;

public class GameSensor {
	private GameScreen screen;
	private SensorManager sensorManager;
	private Sensor sensor;
	private SensorEventListener sensorListener;
	public GameSensor(GameScreen screen)
	{
		this.screen = screen;
		destory();
		sensorManager = (SensorManager)(screen.getContext().getSystemService(Context.SENSOR_SERVICE));
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				float x = event.values[SensorManager.DATA_X];
				float y = event.values[SensorManager.DATA_Y];
				float z = event.values[SensorManager.DATA_Z];
				sensorDo(x, y);
			}
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		sensorManager.registerListener(sensorListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * The axes are swapped: sensor x drives role.y and sensor y drives role.x, each scaled by 2,
	 * so an x reading of 3 adds 6 to role.y. The old position is saved first, then the result is
	 * clamped to 0..screen_width and 0..screen_height.
	 */
	public void sensorDo(float sensor_x,float sensor_y)
	{
		// Tilt only moves the role while state is GAMING and a scene exists.
		if(screen.gameScene != null && screen.state == GameScreen.GAMING)
		{
			Role role = (Role)screen.gameScene.getTagObject("role");
			if(role != null)
			{
				role.last_x = role.x;
				role.last_y = role.y;
				role. y += sensor_x * 2;
				role.x += sensor_y * 2;
				if(role.x < 0)
				{
					role.x = 0;
				}
				if(role.y < 0)
				{
					role.y = 0;
				}
				if(role.x > screen.screen_width)
				{
					role.x = screen.screen_width;
				}
				if(role.y > screen.screen_height)
				{
					role.y = screen.screen_height;
				}
			}
		}
	}
	
	public void destory()
	{
		// The fields are nulled after unregistering, so a second call does nothing.
		if(sensorManager != null)
		{
			sensorManager.unregisterListener(sensorListener, sensor);
			sensorManager = null;
			sensorListener = null;
			sensor = null;
		}
	}
}
