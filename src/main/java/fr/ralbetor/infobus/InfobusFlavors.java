package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliRuntimeException;

import java.awt.datatransfer.DataFlavor;

/**
 * Flavors des DataItems du projet.
 *
 * <p>Les flavors d'accès ont la forme "application/x-java-infobus;class=&lt;interface
 * d'accès&gt;". Les flavors qui précisent le type de la valeur immédiate (modèle de combo, de
 * table, action...) ont un sous-type propre et l'accès {@link javax.infobus.ImmediateAccess}.
 * Deux flavors ne différant que par leurs paramètres (par exemple "unitGroup") sont égaux.
 */
public class InfobusFlavors {

	/** Type MIME des flavors d'accès */
	public static final String INFOBUS_MIMETYPE = "application/x-java-infobus";

	/** Valeur immédiate quelconque ({@link javax.infobus.ImmediateAccess}) */
	public static final DataFlavor IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE, "javax.infobus.ImmediateAccess");

	/** Valeur immédiate modifiable par sa représentation texte ({@link DImmediateAccess}) */
	public static final DataFlavor DIMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE, "fr.ralbetor.infobus.DImmediateAccess");

	/** Nombre ({@link NumberImmediateAccess}) */
	public static final DataFlavor NUMBER_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE, "fr.ralbetor.infobus.NumberImmediateAccess");

	/** Nombre avec unité ({@link UNumberImmediateAccess}) ; paramètres : unitSet, unitGroup,
	 * unitAlias, unit, unitObject */
	public static final DataFlavor UNUMBER_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE, "fr.ralbetor.infobus.UNumberImmediateAccess");

	/** Unité d'un nombre avec unité (mêmes paramètres) */
	public static final DataFlavor UNIT_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-unit", "javax.infobus.ImmediateAccess");

	/** Valeur immédiate de type javax.swing.ComboBoxModel */
	public static final DataFlavor COMBOBOXMODEL_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-comboboxmodel", "javax.infobus.ImmediateAccess");

	/** Valeur immédiate de type javax.swing.ComboBoxModel d'alias d'unités */
	public static final DataFlavor UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-uacomboboxmodel", "javax.infobus.ImmediateAccess");

	/** Valeur immédiate de type javax.swing.table.TableModel */
	public static final DataFlavor TABLEMODEL_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-tablemodel", "javax.infobus.ImmediateAccess");

	/** Valeur immédiate de type javax.swing.Action */
	public static final DataFlavor ABSTRACTACTION_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-abstractaction", "javax.infobus.ImmediateAccess");

	/** Valeur immédiate de type fr.ralbetor.dimension.ModelND */
	public static final DataFlavor MODELND_IMMEDIATE_AccessFlavor = create(INFOBUS_MIMETYPE + "-modelnd", "javax.infobus.ImmediateAccess");

	private InfobusFlavors() {
	}

	private static DataFlavor create(String mimeType, String accessClass) {
		try {
			return new DataFlavor(mimeType + ";class=" + accessClass);
		} catch (ClassNotFoundException cnfe) {
			throw new AppliRuntimeException(cnfe);
		}
	}
}
