/*
 * Supplies a 3D piece object; implementations may throw any exception.
 */
package fr.callarex.configurationdecontroleextend;

public interface IGetPiece3D {
	public Object getV3DPiece() throws java.lang.Exception;
}
