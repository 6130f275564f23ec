package fr.ralbetor.graphic.awt2d.implextend;

/**
 * A curve model whose colour is given by the model itself (see ColoredSource).
 */
public interface IAbstractCurveNDColoried {
}
