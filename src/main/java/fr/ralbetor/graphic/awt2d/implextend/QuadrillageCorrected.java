package fr.ralbetor.graphic.awt2d.implextend;

/**
 * Grid of the views of corrected depths (true depth, sound path).
 */
public class QuadrillageCorrected extends QuadrillageOptimise {

	public QuadrillageCorrected() {
	}
}
