package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

/**
 * Listener whose methods all do nothing, never refusing a change and ignoring every notification.
 * Subclass it to override only the callbacks you need.
 */
public class TransformerPropertyDefaultListener
implements TransformerPropertyListener
{

	/**
	 * Accesseur de la propriété TransformerProperty.name.
	 * Cette méthode est appelée lorsque l'attribut name
	 *	  de l'instance TransformerProperty a changé de valeur
	 *	(c'est à dire que setName( ) a été appelé).
	 */
	public void namePropChg(
		Object source,
		Object oldValue,
		Object newValue) {
	} // end of namePropChg( Object , Object , Object )

	/**
	 * Accesseur de la propriété TransformerProperty.name.
	 * Cette méthode est appelée lorsque l'attribut name
	 *	  de l'instance TransformerProperty va être modifié de valeur
	 *	(c'est à dire que setName( ) va être appelé).
	 *  Si le changement ne doit pas être effectué,
	 *  throw new PropertyVetoException ("message");
	 */
	public void nameVetoChg(
		Object source,
		Object oldValue,
		Object newValue)
	throws PropertyVetoException {
	} // end of nameVetoChg( Object , Object , Object )

	/**
	 * Accesseur de la propriété TransformerProperty.srcAxisId.
	 * Cette méthode est appelée lorsque l'attribut srcAxisId
	 *	  de l'instance TransformerProperty a changé de valeur
	 *	(c'est à dire que setSrcAxisId( ) a été appelé).
	 */
	public void srcAxisIdPropChg(
		Object source,
		Object oldValue,
		Object newValue) {
	} // end of srcAxisIdPropChg( Object , Object , Object )

	/**
	 * Accesseur de la propriété TransformerProperty.srcAxisId.
	 * Cette méthode est appelée lorsque l'attribut srcAxisId
	 *	  de l'instance TransformerProperty va être modifié de valeur
	 *	(c'est à dire que setSrcAxisId( ) va être appelé).
	 *  Si le changement ne doit pas être effectué,
	 *  throw new PropertyVetoException ("message");
	 */
	public void srcAxisIdVetoChg(
		Object source,
		Object oldValue,
		Object newValue)
	throws PropertyVetoException {
	} // end of srcAxisIdVetoChg( Object , Object , Object )

	/**
	 * Accesseur de la propriété TransformerProperty.valueStr.
	 * Cette méthode est appelée lorsque l'attribut valueStr
	 *	  de l'instance TransformerProperty a changé de valeur
	 *	(c'est à dire que setValueStr( ) a été appelé).
	 */
	public void valueStrPropChg(
		Object source,
		Object oldValue,
		Object newValue) {
	} // end of valueStrPropChg( Object , Object , Object )

	/**
	 * Accesseur de la propriété TransformerProperty.valueStr.
	 * Cette méthode est appelée lorsque l'attribut valueStr
	 *	  de l'instance TransformerProperty va être modifié de valeur
	 *	(c'est à dire que setValueStr( ) va être appelé).
	 *  Si le changement ne doit pas être effectué,
	 *  throw new PropertyVetoException ("message");
	 */
	public void valueStrVetoChg(
		Object source,
		Object oldValue,
		Object newValue)
	throws PropertyVetoException {
	} // end of valueStrVetoChg( Object , Object , Object )

}
