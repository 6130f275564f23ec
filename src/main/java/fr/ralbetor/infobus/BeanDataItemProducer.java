package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;

import java.beans.PropertyVetoException;

/**
 * {@link DataItemProducer} dont la valeur est une propriété d'un bean.
 *
 * @see fr.ralbetor.infobus.DefaultBeanDataItemProducer
 */
public interface BeanDataItemProducer extends DataItemProducer {

	/**
	 * Bean portant la propriété.
	 */
	public Object getDataSrc();

	/**
	 * Classe de la propriété (type primitif le cas échéant).
	 */
	public Class getValueClass();

	public Object getValue() throws AppliException;

	/**
	 * Ecrit la propriété sur le bean.
	 * @exception PropertyVetoException si le bean refuse la valeur
	 */
	public void setValue(Object value) throws AppliException, PropertyVetoException;
}
