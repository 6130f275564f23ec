package fr.ralbetor.plugins.gatesprocessingplugin.gateimpl;

import fr.ralbetor.plugins.gatesprocessingplugin.gatesinterface.GateInterface;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

/**
 * Porte du gestionnaire de portes : son rang dans la liste et les portes (rangs) sur lesquelles
 * son début et sa fin sont synchronisés, -1 pour aucune.
 */
public class GateImpl implements Cloneable, XmlEventListener, GateInterface {

	public static final String DTD2JAVA_VERSION = "1.0";

	private int index;
	private int synchroStart = -1;
	private int synchroEnd = -1;

	public GateImpl() {
	}

	public void setIndex(int value) {
		index = value;
	}

	public int getIndex() {
		return index;
	}

	public void setSynchroStart(int value) {
		synchroStart = value;
	}

	public int getSynchroStart() {
		return synchroStart;
	}

	public void setSynchroEnd(int value) {
		synchroEnd = value;
	}

	public int getSynchroEnd() {
		return synchroEnd;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GateImpl)) {
			return false;
		}
		GateImpl o = (GateImpl) obj;
		return index == o.index && synchroStart == o.synchroStart && synchroEnd == o.synchroEnd;
	}

	@Override
	public int hashCode() {
		return (index * 31 + synchroStart) * 31 + synchroEnd;
	}

	/** copie l'état de objclone (une GateImpl) par les accesseurs */
	public void setEqualTo(Object objclone) {
		GateImpl o = (GateImpl) objclone;
		setIndex(o.index);
		setSynchroStart(o.synchroStart);
		setSynchroEnd(o.synchroEnd);
	}

	@Override
	public void xmlEvent(XmlEvent xev) {
	}
}
