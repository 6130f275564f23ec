package fr.ralbetor.graphic;

/**
 * Model of an echo dynamic curve: the part of the curve over the height of the gate is drawn in
 * the alarm colour.
 */
public interface IGraphicEchoDyn {

	/**
	 * @return the amplitude that stands for 100 %.
	 */
	public double getEchoAmplitudeMax();

	/**
	 * @return the height of the gate, in percent of the amplitude max.
	 */
	public double getEchoGateHeightPercent();
}
