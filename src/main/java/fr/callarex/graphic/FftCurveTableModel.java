/*
 * Declares no members, so it behaves exactly as BasicCurveImplEx.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.implextend.BasicCurveImplEx;

public class FftCurveTableModel extends BasicCurveImplEx
{
}
