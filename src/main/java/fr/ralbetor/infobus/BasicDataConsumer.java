package fr.ralbetor.infobus;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;

import java.awt.datatransfer.DataFlavor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.infobus.DataItem;
import javax.infobus.InfoBus;
import javax.infobus.InfoBusDataConsumer;
import javax.infobus.InfoBusDataProducer;
import javax.infobus.InfoBusItemAvailableEvent;
import javax.infobus.InfoBusItemRevokedEvent;
import javax.infobus.InfoBusMembershipException;

/**
 * Implémentation minimale d'un {@link fr.ralbetor.infobus.DDataConsumer}.
 *
 * Un tel composant peut être créé pour analyser quels dataItems un
 * DataProducer distant publie.
 *
 * @see fr.ralbetor.infobus.DDataConsumer
 */
public class BasicDataConsumer extends DInfoBusBeanSupport
								implements DDataConsumer {
	
	public static final String PROP_filterPattern="filterPattern";
	public static final String PROP_filterFlavor="filterFlavor";//not used
	
	private InfoBusDataConsumer consumer;
	private Pattern filterPattern;
	private ArrayList filterFlavorsList;
	private boolean allowsUnknownFlavors;//si présente, autorise les items ayant un flavor non renseigné
	private DataItemEventListener dataItemEventListener;
	
	protected String relativeItemBasePath;
	
	
	/**
	 * Liste des {@link fr.ralbetor.infobus.DataItemConsumer} attachés
	 */
	protected HashMap itemConsumersByItemName;
	
	public BasicDataConsumer(){
		super();
		this.itemConsumersByItemName=new HashMap();
	}
	
	public BasicDataConsumer(String initialBusName){
		super(initialBusName);
		this.itemConsumersByItemName=new HashMap();
	}
	
	/**
	 * Permet de définir une propriété de chemin qui servira de chemin de base pour les dataitemName
	 * relatifs fournis par les {@link DataItemConsumer} auxquels ce {@link DDataConsumer} est connecté.
	 */
	public void setRelativeItemBasePath(String relativeItemBasePath){
		this.relativeItemBasePath=relativeItemBasePath;
	}
	
	/**
	 * Définit un filtre pour les items défini par une expression régulière. Tout item éligibles
	 * ne satisfaisant pas au filtre sera ignoré.
	 * 
	 * @exception	java.beans.PropertyVetoException
	 * 				si la syntaxe de l'expression régulière est incorrecte
	 */
	public void setFilterPattern(String pattern) throws java.beans.PropertyVetoException{
		// Filters are read on every availability event, so they can only change while
		// disconnected.
		if(consumer!=null){
			throw new IllegalStateException("opération interdite si connexion infobus active");
		}
		try{
			this.filterPattern=Pattern.compile(pattern);
		}catch(PatternSyntaxException pse){
			// The veto carries the previous pattern as the old value; filterPattern is left
			// unchanged on failure.
			java.beans.PropertyVetoException ve=new java.beans.PropertyVetoException(pse.getMessage(), new PropertyChangeEvent(this, PROP_filterPattern, this.filterPattern, pattern));
			ve.initCause(pse);
			throw ve;
		}
	}
	
	public String getFilterPattern(){
		if(this.filterPattern==null) return null;
		return this.filterPattern.pattern();
	}
	
	/**
	 * Ajoute une liste de flavors, qui définira un critère de filtre pour les items
	 * à accepter.
	 * 
	 * <p>S'il n'y a pas de critère de filtre flavor, tout flavor est accepté
	 * (described as "ANY" in the javax.infobus specification). 
	 * 
	 * <p>En cas de liste multiple, cela revient à faire
	 * un équivalent AND logique : ainsi, il suffit qu'une liste ne soit pas
	 * validé pour que l'item soit refusé.
	 */
	public void addFilterFlavors(DataFlavor[] flavors){
		if(consumer!=null){
			throw new IllegalStateException("opération interdite si connexion infobus active");
		}
		// Each array is one AND term: an item must match at least one flavor in every array added.
		if(flavors==null||flavors.length==0)  throw new IllegalArgumentException("la liste de flavors ne peut être vide");
		if(this.filterFlavorsList==null){
			this.filterFlavorsList=new ArrayList();
		}
		this.filterFlavorsList.add(flavors);
	}
	
	protected ArrayList getFilterFlavorsList(){
		return this.filterFlavorsList;
	}
	
	/**
	 * Définit un mode de fonctionnement du filtre flavor : 
	 * si true, les items dont le flavor n'est pas défini sont acceptés.
	 * Si false (par défaut), ces items sont refusés. 
	 * <br>Cf. {@link #addFilterFlavors(DataFlavor[]) } 
	 * 
	 * @param allows
	 */
	public void setAllowsUnknownFlavors(boolean allows){
		if(consumer!=null){
			throw new IllegalStateException("opération interdite si connexion infobus active");
		}
		this.allowsUnknownFlavors=allows;
	}
	
	public boolean getAllowsUnknownFlavors(){
		return this.allowsUnknownFlavors;
	}
	
	public void setDataItemEventListener(DataItemEventListener listener){
		this.dataItemEventListener=listener;
	}
	
	public DataItemEventListener getDataItemEventListener(){
		return this.dataItemEventListener;
	}
	
	/* (non-Javadoc)
	 * @see fr.ralbetor.infobus.DDataConsumer#addDataItemConsumer(fr.ralbetor.infobus.DataItemConsumer)
	 */
	public void addDataItemConsumer(DataItemConsumer dataItemConsumer){
		
		// A consumer that already holds an item is not registered again; it has to be revoked
		// first.
		if(dataItemConsumer.getDataItem()!=null) return;
		String itemName = dataItemConsumer.getDataItemNameAbs();
		if(itemName==null){
			itemName = dataItemConsumer.getDataItemName();
			if(itemName==null) return;
			// Relative names are resolved against relativeItemBasePath once, and the absolute name
			// is cached on the consumer, so the map key stays stable while the consumer is
			// registered.
			itemName = buildFullItemName(this.relativeItemBasePath, itemName);
			dataItemConsumer.setDataItemNameAbs(itemName);
		}
		
		ArrayList itemconsumers = (ArrayList)itemConsumersByItemName.get(itemName);
		if(itemconsumers==null){
			itemconsumers = new ArrayList(1);
			itemConsumersByItemName.put(itemName,itemconsumers);
		}else if(itemconsumers.contains(dataItemConsumer)){
			return;//instance déjà présente
		}
		dataItemConsumer.setDataConsumer(this);
		itemconsumers.add(dataItemConsumer);
		
		// Without a bus, the lookup is deferred to infobusJoined, which scans every registered
		// consumer.
		if(getInfoBus()!=null) findDataItem(dataItemConsumer);//si connecté au bus, on tente dans la foulée de voir si le pb dispose déjà du DataItem demandé
	}
	
	/* (non-Javadoc)
	 * @see fr.ralbetor.infobus.DDataConsumer#removeDataItemConsumer(fr.ralbetor.infobus.DataItemConsumer)
	 */
	public void removeDataItemConsumer(DataItemConsumer dataItemConsumer){
		String itemName = dataItemConsumer.getDataItemNameAbs();
		ArrayList itemconsumers = (ArrayList)itemConsumersByItemName.get(itemName);
		if(itemconsumers!=null ){
			// The consumer is revoked before it is detached, so its item is released while it
			// still knows its data consumer.
			dataItemConsumer.dataItemRevoked();
			dataItemConsumer.setDataConsumer(null);
			itemconsumers.remove(dataItemConsumer);
			// Empty lists are dropped so the map only holds names with at least one consumer.
			if(itemconsumers.size()==0) itemConsumersByItemName.remove(itemName);
		}
	}
	
	public void dataItemConsumerChanged(MutableDataItemConsumer src, String newName, DataFlavor[] newFlavors){
		// Removing and then re-adding means the consumer is looked up under its new key;
		// setDataItemName and setSupportedFlavors take their direct branch because
		// setDataConsumer(null) has just run.
		this.removeDataItemConsumer(src);
		if(newName!=null){
			src.setDataItemName(newName);
		}
		if(newFlavors!=null){
			src.setSupportedFlavors(newFlavors);
		}
		addDataItemConsumer(src);
	}
	
	/**
	 * (Ré)essaie de trouver le {@link DataItem} associé au {@link DataItemConsumer} concerné 
	 * sur l'{@link InfoBus} courant.
	 */
	protected DataItem findDataItem(DataItemConsumer itemConsumer){
		//on cherche l'item voulu
		InfoBus ib = this.getInfoBus();
		Object tmpdata=ib.findDataItem(itemConsumer.getDataItemNameAbs(), itemConsumer.getSupportedFlavors(), this.consumer);
		if(tmpdata==null) return null;
		// Locking the returned object serialises the availability handshake with any producer code
		// that also synchronises on the item.
		synchronized (tmpdata) {//pour éviter pb de syncro avec le DataProducer
			// A non-DataItem result is ignored rather than released, since release is only defined
			// on DataItem.
			if(!(tmpdata instanceof DataItem)) return null;
			DataItem dataItem = (DataItem)tmpdata;
			boolean b=sendDataItemAvailable(itemConsumer, dataItem, 
						(InfoBusDataProducer)dataItem.getSource());
			if(!b) return null;
			return dataItem;
		}
	}
	
	/**
	 * Envoie un event dataItemAvailable ; l'item est libéré s'il n'est pas accepté
	 */
	protected boolean sendDataItemAvailable(DataItemConsumer itemConsumer, DataItem dataItem, InfoBusDataProducer p){
		if (itemConsumer.dataItemAvailable(dataItem, p)) return true;
		else{
			// A refused item is released here, so the caller never has to release it again.
			dataItem.release();
			if(Trace.isLogging(16384))  Trace.logIb("BasicDataConsumer : item non accepté : on le libère : -->"+itemConsumer.getDataItemNameAbs());
			return false;
		}
	}


	/**
	 * Crée une instance de {@link InfoBusDataConsumer}. Cette
	 * fonction peut être surchargée au besoin.
	 */
	protected InfoBusDataConsumer createConsumer(){
		return new Consumer();
	}
	
	protected void infobusJoined(InfoBus ib) throws InfoBusMembershipException {
			// The loop retries the whole scan when the map of item names changes during iteration;
			// after 100 such failures the ConcurrentModificationException is wrapped and rethrown.
			int tryNumber=100;//évite boucle infinie + sécurité anti-bug, cas d'incrémentation concurrente de itemConsumersByItemName
			// The consumer is created and registered before the scan so that findDataItem can pass
			// it to the bus and so that items announced during the scan are also received.
			this.consumer=createConsumer();
			ib.addDataConsumer(this.consumer);
			while(true){
				//recherche des items correspondants, s'il y en a
				Iterator itall=itemConsumersByItemName.values().iterator();
				try{
					while(itall.hasNext()){
						ArrayList itemconsumers=(ArrayList)itall.next();
						Iterator it = itemconsumers.iterator();
						try{
							while(it.hasNext()){
								findDataItem((DataItemConsumer)it.next());
							}
						}catch (ConcurrentModificationException ce){//arrive si la liste des items consumers a été modifiée pendant le parcours
							//on reprend le parcours, en ne traitant que les consumers encore sans item
							it = itemconsumers.iterator();
							while(it.hasNext()){
								DataItemConsumer dc=(DataItemConsumer)it.next();
								if(dc.getDataItem()==null) findDataItem(dc);
							}
						}
					}
					break;
				}catch (ConcurrentModificationException ce){//arrive si la liste des DataItemConsumer a été modifié, et qu'on était en plein parcours
					if(tryNumber==0) throw new AppliRuntimeException(ce);
					tryNumber--;
				}
			}
	}

	protected void infobusLeaving(InfoBus ib) throws InfoBusMembershipException {
		// Items are revoked, and so released, before the consumer leaves the bus; calling this
		// twice does nothing.
		if(this.consumer!=null){
			Iterator itall=itemConsumersByItemName.values().iterator();
			while(itall.hasNext()){
				ArrayList itemconsumers=(ArrayList)itall.next();
				Iterator it = itemconsumers.iterator();
				while(it.hasNext()){
					((DataItemConsumer)it.next()).dataItemRevoked();
				}
			}
			ib.removeDataConsumer(this.consumer);
			this.consumer=null;
		}
	}
	
	protected class Consumer implements InfoBusDataConsumer{
		Matcher matcher;
		
		public synchronized void dataItemAvailable(InfoBusItemAvailableEvent e){
			String itemName = e.getDataItemName();
			// A null base path is passed, so the incoming name is normalised without a relative
			// prefix and can be compared with the absolute names used as map keys.
			itemName = buildFullItemName(null, itemName);
			
			if(filterPattern!=null){
				// One Matcher is reused across events; this is only sound because the method is
				// synchronized.
				if(matcher==null) matcher = filterPattern.matcher(itemName);
				else matcher.reset(itemName);
				if(!matcher.matches()) return;
			}
			
			if(filterFlavorsList!=null){
				DataFlavor itemFlavors[]=e.getDataFlavors();
				// Items that declare no flavors skip the flavor filter only when
				// allowsUnknownFlavors is true.
				if(itemFlavors!=null){
					Iterator flavi=filterFlavorsList.iterator();
					while(flavi.hasNext()){
						DataFlavor filterFlavors[]=(DataFlavor[])flavi.next();
						if(DDataFlavor.selectBestFlavor(filterFlavors, itemFlavors)==null) return;
					}
				}else if(!allowsUnknownFlavors) return;
			}
			
			if(dataItemEventListener != null){
				// The listener sees every item that passes the filters, even one with no
				// registered consumer, and it gets the raw name, not the normalised one.
				dataItemEventListener.dataItemAvailable(BasicDataConsumer.this, e.getDataItemName(), e.getDataFlavors(), e.getSourceAsProducer());
			}
			
			ArrayList itemconsumers = (ArrayList)itemConsumersByItemName.get(itemName);
			if(itemconsumers==null) return;
			Iterator iter = itemconsumers.iterator();
			
			InfoBusDataProducer p=e.getSourceAsProducer();
			while (iter.hasNext()) {
				DataItemConsumer dataItemConsumer = (DataItemConsumer)iter.next();
				// Each consumer makes its own request with its own flavors, so consumers of the
				// same name may get different items.
				Object tmpdata=e.requestDataItem(this, dataItemConsumer.getSupportedFlavors());
				if(tmpdata==null) continue;
				if (tmpdata instanceof DataItem) {
					DataItem dataItem = (DataItem)tmpdata;
					boolean b=sendDataItemAvailable(dataItemConsumer, dataItem, p);
					if(!b) continue;
				}
			}
		}
		
		public synchronized void dataItemRevoked(InfoBusItemRevokedEvent e){
			String itemName = e.getDataItemName();
			ArrayList itemconsumers = (ArrayList)itemConsumersByItemName.get(buildFullItemName(null, itemName));
			if(itemconsumers!=null){
				Iterator iter = itemconsumers.iterator();
				InfoBusDataProducer p=e.getSourceAsProducer();
				while (iter.hasNext()) {
					DataItemConsumer dataItemConsumer = (DataItemConsumer)iter.next();
					// Only consumers holding an item from the revoking producer are revoked; the
					// others are only notified through the extended callback.
					if(dataItemConsumer.getDataItem()!=null && p==dataItemConsumer.getDataProducer()){
						dataItemConsumer.dataItemRevoked();
					}else if(dataItemConsumer instanceof DataItemConsumerExtended){
						((DataItemConsumerExtended)dataItemConsumer).dataItemRevokedExtended();
					}
				}
			}
			if(dataItemEventListener != null){
				dataItemEventListener.dataItemRevoked(BasicDataConsumer.this, itemName, e.getSourceAsProducer());
			}
		}
		
		/**
		 * Interdit tout changement de la propriété infoBus tant que la connexion est active
		 */
		public synchronized void propertyChange(PropertyChangeEvent evt) {
			if(!"infoBus".equals(evt.getPropertyName())) return;
			// Any infoBus property change raises an error while the Consumer is registered;
			// infobusLeaving must run first.
			throw new IllegalStateException("opération interdite quand connexion infobus active");
		}
	}//fin Consumer


}
