package app.weather;

/**
 * One hour of the forecast: its animation file, its time ("hh:mm a") and rounded °C.
 */
public class HourlyWeather {

	private String icon, time;
	private int temp;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}
}
