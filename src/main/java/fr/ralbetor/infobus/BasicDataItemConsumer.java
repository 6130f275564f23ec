package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliException;

import java.awt.datatransfer.DataFlavor;

import javax.infobus.DataItem;
import javax.infobus.DataItemAddedEvent;
import javax.infobus.DataItemChangeListener;
import javax.infobus.DataItemChangeManager;
import javax.infobus.DataItemDeletedEvent;
import javax.infobus.DataItemRevokedEvent;
import javax.infobus.DataItemValueChangedEvent;
import javax.infobus.ImmediateAccess;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.RowsetCursorMovedEvent;

/**
 * Classe de base pour associer un dataItem d'un DataProducer distant.
 *  
 * Un tel composant peut être créé pour s'associer à un dataItem
 * distant, si l'on connait le nom et le ou les flavor(s) du dataItem distant.
 * 
 * <p>On peut définir ensuite les méthodes suivantes dans les classes dérivées pour traiter les éventements suivants,
 * par simple redéfinition :
 * <ul>
 * <li> {@link #dataItemPropertyChanged(String, Object)} 
 * <li> {@link #dataItemValueChanged(DataItem, DataItem)}
 * </ul>
 * 
 * @see fr.ralbetor.infobus.DataItemConsumer
 * @see fr.ralbetor.infobus.BasicDataConsumer
 */
public class BasicDataItemConsumer implements MutableDataItemConsumer {
	
	/**
	 * Item connecté (s'il est actif)
	 */
	protected DataItem dataItem;
	
	protected InfoBusDataProducer producer;
	
	/**
	 * Nom voulu du DataItem à associer (info transmise par l'utilisateur)
	 */
	protected String dataItemName;
	
	protected String dataItemNameAbs;
	
	/**
	 * Types de données supportés par le DataItem voulu (info transmise par l'utilisateur)
	 */
	protected DataFlavor[] flavors;

	/**
	 * Consumer associé
	 */
	protected DDataConsumer dataConsumer;
	
	protected ItemChangeListener itemChangeListener;
	
	public BasicDataItemConsumer(){
		this.dataItem=null;
		this.producer=null;
		this.dataItemName=null;
		this.dataItemNameAbs=null;
		this.flavors=null;
		this.dataConsumer=null;
		this.itemChangeListener=null;
	}
	
	public BasicDataItemConsumer(String dataItemName){
		this();
		this.dataItemName=dataItemName;
	}
	
	public void setSupportedFlavors(DataFlavor[] df){
		// While attached, changes go through the data consumer so the registration is rebuilt
		// under the new key; only detached instances write the field directly.
		if(this.dataConsumer!=null){
			this.dataConsumer.dataItemConsumerChanged(this, null, df);
		}else{
			this.flavors=df;
		}
	}
	
	public void setSupportedFlavors(DataFlavor flavor){
		setSupportedFlavors(new DataFlavor[]{flavor});
	}
	
	public void setSupportedFlavors(String flavorName) throws AppliException{
		try{
			setSupportedFlavors(new DataFlavor[]{new DataFlavor(flavorName)});
		}catch(ClassNotFoundException cnfe){
			throw new AppliException(cnfe);
		}
	}
	
	/**
	 * Le nom du DataItem à chercher.
	 * 
	 * <p>Il peut avoir une syntaxe du type : [DataProducerPath/]DataItemName
	 */
	public void setDataItemName(String dataItemName){
		if(this.dataConsumer!=null){
			this.dataConsumer.dataItemConsumerChanged(this, dataItemName, null);
		}else{
			this.dataItemName=dataItemName;
			// The cached absolute name is cleared so the next registration resolves it again from
			// the new relative name.
			this.dataItemNameAbs=null;
		}
	}

	/**
	 * Le nom du DataItem à chercher, donné sous forme de tableau d'un seul nom.
	 */
	public void setDataItemName(String[] names){
		String name=null;
		if(names!=null){
			if(names.length>1) throw new IllegalArgumentException("dataItemName size is > 1");
			name=names[0];
		}
		setDataItemName(name);
	}

	
	/**
	 * Méthode définie comme Helper, appelée à chaque affectation de la valeur d'un DataItem.
	 * 
	 * <p>L'itemConsumer avait apriori bien le DataItem lorsque cette méthode est appelée,
	 * donc l'info d'initialisation est le deuxième paramètre, newDataItem. C'est donc sur newDataItem,
	 * qu'est faite la requête sur la valeur du DataItem.
	 * 
	 * <p>Le premier paramètre est évidemment en rapport avec {@link DataItemValueChangedEvent} ;
	 * il sera null si aucune valeur n'avait été affectée auparavant (i.e. premier affectation
	 * de ce BasicDataItemConsumer). 
	 * 
	 * <p>BasicDataItemConsumer ne fait rien avec cet event : cette classe est faite pour être
	 * surchargée lorsque l'on  coder des
	 * comportements associés aux différent types de {@link DataItem} possibles.
	 * 
	 * <p> L'appel à cette méthode est effectué, au nom interne de BasicDataItemConsumer,
	 * dans dataItemAvailable() si le DataItem a pu être associé,
	 * et dans dataItemRevoked() si le DataItem est supprimé (paramètre newDataItem=null).
	 * @param newDataItem Dataitem affecté après son lancement, ou null en fin de vie du DataItem
	 */
	protected void dataItemValueChanged(DataItem lastDataItem, DataItem newDataItem){}

	
	/**
	 * Réactiion en cas de propriété changée. 
	 * 
	 * @param propName
	 * @param value
	 */
	protected void dataItemPropertyChanged(String propName, Object value){}
	
	public String getDataItemName(){
		return this.dataItemName;
	}
	
	public DataFlavor[] getSupportedFlavors(){
		return this.flavors;
	}
	
	public void setDataItemNameAbs(String nameabs){
		this.dataItemNameAbs=nameabs;
	}
	
	public void setDataConsumer(DDataConsumer consumer){
		this.dataConsumer=consumer;
		// Detaching clears the absolute name, so a later attach to another data consumer resolves
		// it with that consumer's base path.
		if(consumer==null) this.dataItemNameAbs=null;
	}
	
	public String getDataItemNameAbs(){
		return this.dataItemNameAbs;
	}
	
	
	public synchronized boolean dataItemAvailable(DataItem dataItem, InfoBusDataProducer p){
		if(this.dataItem!=null){
			// Both branches refuse, so the caller releases the offered item; the held item is
			// kept.
			if(this.dataItem==dataItem) return false;//item déjà associé
			
			return false;//déjà associé à un autre item
		}
		// last is always null at this point, which is why the first call to dataItemValueChanged
		// receives null.
		DataItem last = this.dataItem;
		this.dataItem=dataItem;
		this.producer=p;
		
		//on surveille les changement de valeur :
		if(dataItem instanceof DataItemChangeManager){
			// The listener is kept in a field so the same instance can be removed later in
			// revokeListener0.
			this.itemChangeListener = new ItemChangeListener();
			((DataItemChangeManager)dataItem).addDataItemChangeListener(itemChangeListener);
		}
		dataItemValueChanged(last, dataItem);
		return true;
	}
	
	public synchronized void dataItemRevoked(){
		revokeListener0();
	}
	public synchronized DataItem getDataItem(){
		return this.dataItem;
	}
	
	public synchronized InfoBusDataProducer getDataProducer(){
		return this.producer;
	}
	
	private void revokeListener0(){
		if(this.dataItem!=null){
			if(this.dataItem instanceof DataItemChangeManager){
				((DataItemChangeManager)this.dataItem).removeDataItemChangeListener(itemChangeListener);
				this.itemChangeListener=null;
			}
			// The item is released before the fields are cleared; subclasses get (last, null) as
			// the end-of-life notice.
			dataItem.release();
			DataItem last = this.dataItem; 
			this.dataItem=null;
			this.producer=null;
			dataItemValueChanged(last, null);
		}
	}
	
	
	/**
	 * Méthode d'aide, permettant de récuperer la valeur de l'item sous forme de
	 * String, via l'interface javax.infobus.ImmediateAccess.
	 * 
	 * <p>Renvoie null si aucun item n'est associé.
	 * 
	 * <p>Recherche toujours la valeur courante de l'item, puisqu'il est possible qu'on
	 * ait été notifié d'une mise à jour de valeur par DataItemValueChangedEvent, et qu'on
	 * cherche à mettre à jour le traitement correspondant.
	 */
	public String getImmediateAccessDataItemStringValue(){
		String value=null;
		if(this.dataItem!=null){
			try{
				// The presentation string is tried first, and the raw string value is the fallback
				// when it is unsupported; a non-ImmediateAccess item raises ClassCastException.
				value=((ImmediateAccess)dataItem).getPresentationString(null);
			}catch(javax.infobus.UnsupportedOperationException e){
				value=((ImmediateAccess)dataItem).getValueAsString();
			}
		}
		
		return value;
	}
	
	
	/**
	 * Méthode d'aide, permettant de récuperer l'équivalent à DataItem.getProperty() ; renvoie null si aucun item n'est associé
	 */
	public Object getDataItemProperty(String prop){
		Object value=null;
		if(this.dataItem!=null){
			value=this.dataItem.getProperty(prop);
		}
		
		return value;
	}

	
	private class ItemChangeListener implements DataItemChangeListener{
		public void dataItemValueChanged(DataItemValueChangedEvent event) {
			Object changedItem = event.getChangedItem();
			synchronized(BasicDataItemConsumer.this){
				// Events for any other item mean the listener is out of sync with the held item
				// and are rejected.
				if(changedItem!=BasicDataItemConsumer.this.dataItem) throw new IllegalArgumentException();
				// Without a "propertyChanged" name, the full value-changed callback runs with the
				// same item as old and new.
				String propname = (String)event.getProperty("propertyChanged");
			    if(propname!=null){
			    	dataItemPropertyChanged(propname, event.getProperty(propname));
			    }else{//on ne connait pas la prop. changée : on se remet à jour
			    	BasicDataItemConsumer.this.dataItemValueChanged(BasicDataItemConsumer.this.dataItem, BasicDataItemConsumer.this.dataItem);
			    }
			}

		}
		public void dataItemRevoked(DataItemRevokedEvent event) {
			Object changedItem = event.getChangedItem();
			synchronized(BasicDataItemConsumer.this){
				if(changedItem!=BasicDataItemConsumer.this.dataItem) throw new IllegalArgumentException();
				revokeListener0();
			}
		}
		public void dataItemAdded(DataItemAddedEvent event) {}
		public void dataItemDeleted(DataItemDeletedEvent event) {}
		public void rowsetCursorMoved(RowsetCursorMovedEvent event) {}
	}

}
