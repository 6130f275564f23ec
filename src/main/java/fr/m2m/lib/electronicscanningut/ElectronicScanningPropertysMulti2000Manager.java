/*
 * Keeps one shared instance that installs itself as the current builder on
 * ElectronicScanningPropertysFactory after a successful configuration read, new configuration,
 * salvo setting or reglage event. It clears that builder while a read is pending, cancelled or
 * failed, and on every configuration delete. When the factory calls create, it reads the live
 * control and control zone from ApplicationServerMulti2000 and builds an
 * ElectronicScanningPropertysMulti2000 catalog at position 0 with a one-type trigger flow. The
 * static createElectronicScanning overloads build the same kind of catalog from caller values,
 * without the singleton or its event listener.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.application.event.ApplicationEventListenerDefault;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventResult;
import fr.m2m.lib.application.event.ApplicationEventServer.ApplyEventStatus;
import fr.m2m.lib.application.event.IManagerApplication;
import fr.m2m.lib.electronicmanager.ManagerTriggerFlowV1;
import fr.m2m.lib.electronicmanager.TriggerType;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertysFactory.ConsignIDelegatePropertysBuilder;
import fr.m2m.lib.java.util.declare.IArrayAbstractSize.TypeArrayAbstractSize;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.callarex.application.ApplicationServerMulti2000;

public class ElectronicScanningPropertysMulti2000Manager
		implements IManagerApplication, ElectronicScanningPropertysFactory.IDelegateElectronicScanningPropertysBuilder
{
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Creation.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private static ElectronicScanningPropertysMulti2000Manager instance = null;

	/**
	 * Méthode à appeler pour démarrer. Permet juste d'être sur l'instance.
	 */
	public static synchronized void start()
	{
		// Forces creation so the constructor's event listener gets registered; later calls change
		// nothing.
		getInstance();
	}

	public static synchronized ElectronicScanningPropertysMulti2000Manager getInstance()
	{
		// Lazy creation runs under the class lock, so concurrent first calls still register only
		// one listener.
		if(instance == null)
		{
			instance = new ElectronicScanningPropertysMulti2000Manager();
		}
		return instance;
	}

	private ElectronicScanningPropertysMulti2000Manager()
	{
		// The listener keeps the factory's current builder in step with the loaded configuration:
		// this instance once an event has succeeded, null while a read is unsettled or after a
		// delete.
		ApplicationEventServer.addListener(new ApplicationEventListenerDefault()
		{
			@Override
			public ApplyEventResult readConfiguration(ApplyEventStatus state, String pathConfigRead)
			{
				// A successful read installs this manager. The before, running, cancelled and
				// failed states clear the builder, so the factory holds none until a read
				// succeeds. Any other state is reported as ignored.
				if(state == ApplyEventStatus.eventSuccessfull)
				{
					ElectronicScanningPropertysFactory
							.setCurrentBuilder(ElectronicScanningPropertysMulti2000Manager.this);
					return ApplyEventResult.eventSuccessfull;
				}
				else if(state == ApplyEventStatus.before || state == ApplyEventStatus.running
						|| state == ApplyEventStatus.eventCancelled || state == ApplyEventStatus.eventFailed)
				{
					ElectronicScanningPropertysFactory.setCurrentBuilder(null);
					return ApplyEventResult.eventSuccessfull;
				}
				else
					return ApplyEventResult.eventIgnored;
			}

			@Override
			public ApplyEventResult deleteConfiguration(ApplyEventStatus state)
			{
				// The builder is cleared whatever the state of the delete event.
				ElectronicScanningPropertysFactory.setCurrentBuilder(null);
				return ApplyEventResult.eventSuccessfull;
			}

			@Override
			public ApplyEventResult newConfiguration(ApplyEventStatus state)
			{
				// Only the successful state installs the builder; earlier states are ignored and
				// leave the current builder as it is.
				if(state == ApplyEventStatus.eventSuccessfull)
				{
					ElectronicScanningPropertysFactory
							.setCurrentBuilder(ElectronicScanningPropertysMulti2000Manager.this);
					return ApplyEventResult.eventSuccessfull;
				}
				return ApplyEventResult.eventIgnored;
			}

			@Override
			public ApplyEventResult newMultiSalvosSetting(ApplyEventStatus state)
			{
				// The same rule applies to salvo settings and, below, to reglage changes.
				if(state == ApplyEventStatus.eventSuccessfull)
				{
					ElectronicScanningPropertysFactory
							.setCurrentBuilder(ElectronicScanningPropertysMulti2000Manager.this);
					return ApplyEventResult.eventSuccessfull;
				}
				return ApplyEventResult.eventIgnored;
			}

			@Override
			public ApplyEventResult newReglage(ApplyEventStatus state)
			{
				if(state == ApplyEventStatus.eventSuccessfull)
				{
					ElectronicScanningPropertysFactory
							.setCurrentBuilder(ElectronicScanningPropertysMulti2000Manager.this);
					return ApplyEventResult.eventSuccessfull;
				}
				return ApplyEventResult.eventIgnored;
			}
		});
	}

	/**
	 * Retourne null si aucune zone de contrôle n'est chargée.
	 */
	@Override
	public ElectronicScanningPropertysCatalog create(ConsignIDelegatePropertysBuilder cons)
	{
		// Trigger flow with a single trigger type: every trigger index maps to type index 0, so
		// trigger 5 and trigger 0 give the same type.
		ManagerTriggerFlowV1 managerTriggerFlow = new ManagerTriggerFlowV1()
		{
			@Override
			public int getTypeLength()
			{
				return 1;
			}

			@Override
			public TriggerType getType(TriggerType type, int indexTrigger)
			{
				return type.setIndexTypeTrigger(0);
			}

			@Override
			public TriggerType getTypeDirect(int indexType)
			{
				// Type 0 is the only type; any other index throws ArrayIndexOutOfBoundsException.
				if(indexType == 0)
					return new TriggerType(0);
				else
					throw new ArrayIndexOutOfBoundsException(indexType);
			}
		};

		// Both values are read when create runs, so the catalog reflects whatever configuration is
		// loaded at that moment.
		ControleEx control = ApplicationServerMulti2000.getInstance().getControle();
		ControleZoneEx controlZone = ApplicationServerMulti2000.getInstance().getControleZone();

		if(controlZone != null)
		{
			ElectronicScanningPropertysMulti2000 em = new ElectronicScanningPropertysMulti2000(cons.typeArray,
					managerTriggerFlow);
			em.addElectronicScanningPropertys(0, control, controlZone);
			return em;
		}
		else
		{
			return null;
		}
	}

	public static ElectronicScanningPropertysCatalog createElectronicScanning(ControleEx control,
			ControleZoneEx controlZone, ManagerTriggerFlowV1 managerTriggerFlow)
	{
		// Unlike create, this overload fixes the array type to absolute expandable and does not
		// check the control zone for null.
		ElectronicScanningPropertysMulti2000 em = new ElectronicScanningPropertysMulti2000(
				TypeArrayAbstractSize.EArrayAbsoluteExpandable, managerTriggerFlow);
		em.addElectronicScanningPropertys(0, control, controlZone);
		return em;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Creation.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static ElectronicScanningPropertysCatalog createElectronicScanning(ConsignESPC consignESPC)
	{
		// Takes its inputs from a ConsignESPC; the panel flags are set on the catalog before
		// position 0 is filled.
		ElectronicScanningPropertysMulti2000 em = new ElectronicScanningPropertysMulti2000(
				TypeArrayAbstractSize.EArrayAbsoluteExpandable, consignESPC.managerTriggerFlow);

		em.setPanels(consignESPC.isPanelAcquisition, consignESPC.isPanelParam);

		em.addElectronicScanningPropertys(0, consignESPC.control, consignESPC.controlZone);
		return em;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// Structure.
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Consigne de création spécifique pour Multi2000.
	 */
	public static class ConsignESPC
	{
		/**
		 * Plain holder of the inputs to createElectronicScanning(ConsignESPC); that method reads
		 * each public field once.
		 */
		public ControleEx control;

		public ControleZoneEx controlZone;

		public ManagerTriggerFlowV1 managerTriggerFlow;

		/**
		 * Passed to setPanels together with isPanelParam, in that order.
		 */
		public boolean isPanelAcquisition;

		public boolean isPanelParam;
	}

}
