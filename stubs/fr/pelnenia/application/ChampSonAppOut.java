/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application;

import fr.pelnenia.application.appout.ASimpleModelAppOut;
import fr.pelnenia.application.appout.EDialogComponentName;
import fr.pelnenia.application.menubar.MenuBarModel;
import fr.pelnenia.application.menubar.MenuModel;
import fr.pelnenia.application.view3d.IFactoryV3DScene;
import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.pelnenia.champsons.v3d.objects.vtk.V3DComposition;
import fr.pelnenia.common.ui.component.IComponentProvider;
import fr.pelnenia.componenttools.basis.IDialogComponentName;
import fr.pelnenia.componenttools.basis.MediatorModel;
import fr.pelnenia.dataselector.api.ibst.IIBSTCursorsContext;
import fr.pelnenia.rays.api.ut.IRayPathsNodesContext;
import fr.pelnenia.util.modelhandle.IModelHandle;
import fr.pelnenia.v3d.basevtk.scene.IV3DSceneVTK;
import fr.pelnenia.xtools.dn.IInstanceNode;
import fr.pelnenia.xtools.dn.IROValueNode;
import fr.pelnenia.xtools.dn.IValueNode;
import fr.pelnenia.xtools.dn.ValueNode;
import java.util.List;

/**
 * Sortie d'application du calcul de champ : modele, curseurs, noeuds de visibilite et scene 3D.
 * The stand-in holds the values it is given; the 3D scene and the computations do nothing.
 */
public class ChampSonAppOut extends ASimpleModelAppOut {
	private final IIBSTCursorsContext ibstCursorsContext = new IBSTCursorsContext();
	private final IValueNode<Boolean> emissionNode = new ValueNode<Boolean>(Boolean.TRUE);
	private final java.util.Map<IDialogComponentName, IValueNode<Boolean>> visibilityNodes = new java.util.HashMap<IDialogComponentName, IValueNode<Boolean>>();
	private final IRayPathsNodesContext rayPathsContext = new IRayPathsNodesContext() {
	};
	private final IModelHandle<ChampSonsEx> csModelHandle = new IModelHandle<ChampSonsEx>() {
		public ChampSonsEx getModel() {
			return getChampSons();
		}
	};
	private ChampSonsEx champSons = null;

	public ChampSonAppOut() {
		super();
	}

	/** Modele de champ affiche ; null tant qu'aucun modele n'est charge. */
	public ChampSonsEx getChampSons() {
		return champSons;
	}

	public void setChampSons(ChampSonsEx champSons) {
		this.champSons = champSons;
	}

	public IIBSTCursorsContext getIBSTCursorsContext() {
		return ibstCursorsContext;
	}

	public IModelHandle<ChampSonsEx> getCSModelHandle() {
		return csModelHandle;
	}

	public IInstanceNode<Boolean> getEmissionNode() {
		return emissionNode;
	}

	public IRayPathsNodesContext getRayPathsContext() {
		return rayPathsContext;
	}

	/** Noeud vrai tant que le dialogue est ouvert. */
	public IROValueNode<Boolean> getComponentVisibilityNode(IDialogComponentName name) {
		IValueNode<Boolean> node = visibilityNodes.get(name);
		if (node == null) {
			node = new ValueNode<Boolean>(Boolean.valueOf(isDialogComponentOpened(name)));
			visibilityNodes.put(name, node);
		}
		return node;
	}

	@Override
	public void dialogComponentOpened(IDialogComponentName name) {
		super.dialogComponentOpened(name);
		if (visibilityNodes.containsKey(name))
			visibilityNodes.get(name).setValue(Boolean.TRUE);
	}

	@Override
	public void dialogComponentClosed(IDialogComponentName name) {
		super.dialogComponentClosed(name);
		if (visibilityNodes.containsKey(name))
			visibilityNodes.get(name).setValue(Boolean.FALSE);
	}

	public IDialogComponentName getPieceDialogComponentName() {
		return EDialogComponentName.PIECE;
	}

	public IDialogComponentName getListeDefautsDialogComponentName() {
		return EDialogComponentName.LISTE_DEFAUTS;
	}

	/** Le mediateur du sous-modele donne. */
	public MediatorModel<Object> getMediatorModel(Object model) {
		return new MediatorModel<Object>(model);
	}

	/** Adds the component providers of the 3D scene; the stand-in has none. */
	protected void fillComponentsProvider(List<IComponentProvider> componentProviders) {
	}

	protected IFactoryV3DScene createFactoryV3DScene(final V3DComposition v3DComposition) {
		return new IFactoryV3DScene() {
			public IV3DSceneVTK<?> createScene() {
				return null;
			}
		};
	}

	/** Barre de menus de la vue : vide. */
	public MenuBarModel getMenuBarModel() {
		return new MenuBarModel(new MenuModel[0]);
	}

	/** Whether the Compute button may be enabled. */
	protected boolean internalCalculerButtonEnabled() {
		return false;
	}

	protected int getModeleReglageTypeID() {
		return 0;
	}

	/** Contexte de curseurs : sequence et tir courants. */
	private static final class IBSTCursorsContext implements IIBSTCursorsContext {
		private final IValueNode<Integer> sequenceNode = new ValueNode<Integer>(Integer.valueOf(0));
		private final IValueNode<Integer> globalShotNode = new ValueNode<Integer>(Integer.valueOf(0));
		private final IIBSTCursorsContext.IElectronicContext electronicContext = new IIBSTCursorsContext.IElectronicContext() {
			public IValueNode<Integer> getSequenceNode() {
				return sequenceNode;
			}

			public IValueNode<Integer> getGlobalShotNode() {
				return globalShotNode;
			}
		};
		private final IIBSTCursorsContext.IElectronicModelContext electronicModelContext = new IIBSTCursorsContext.IElectronicModelContext() {
			public IIBSTCursorsContext.IElectronicContext getElectronicContext() {
				return electronicContext;
			}
		};

		public IIBSTCursorsContext.IElectronicModelContext getElectronicModelContext() {
			return electronicModelContext;
		}
	}
}
