/*
 * Editable curve with no members of its own; all behaviour comes from EditableGCurveImplEx.
 */
package fr.callarex.graphic;

import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;

public class DacCurveSoft extends EditableGCurveImplEx {

}
