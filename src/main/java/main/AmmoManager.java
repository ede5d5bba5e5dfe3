/*
 * Keeps a fixed pool of twenty spells of one type, each made by the factory and with its transform
 * group added to the scene once in the constructor. Every fire call walks the pool from index 0
 * and stops at the first spell whose requestFiring accepts the given mode; if none accept, nothing
 * fires. Damage is the sum over the whole pool.
 */
package main;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;

import objects.DynamicObjectManager;
import objects.Factories.Factory;
import objects.Spells.Spell;

import utils.Logger;

public class AmmoManager {
	
	private static final int NUMBER_OF_SPELLS = 20;
	
	private Spell[] shots;
	
	private Logger log;

	/**
	 * Counts ranged fire calls; used only to tag log lines.
	 */
	private int firingCounter = 0;
	
	public AmmoManager(TransformGroup steerTransformGroup, BranchGroup sceneBranchGroup, TerrainManager terrain, String type, Logger log, DynamicObjectManager objectManager){
		this.log = log;
		shots = new Spell[NUMBER_OF_SPELLS];
		for(int i = 0; i < NUMBER_OF_SPELLS; i++){
			shots[i] = Factory.getSpell(steerTransformGroup, type, terrain, log, objectManager);
			sceneBranchGroup.addChild(shots[i].getTransformGroup());
		}
	}
	
	public void fireRanged(){
		firingCounter++;
		boolean accepted = false;
		for(int i = 0; i < NUMBER_OF_SPELLS; i++){
			// The assignment keeps the spell's answer so the log line can print it.
			if (accepted = shots[i].requestFiring(Spell.RANGED)){
				log.println(firingCounter + " shot "+i+" is in use:" + accepted);
				return;
			}
			log.println(firingCounter + " shot "+i+" is in use:" + accepted);
		}
	}

	public void fireTrap() {
		for(int i = 0; i < NUMBER_OF_SPELLS; i++){
			if (shots[i].requestFiring(Spell.TRAP)){
				return;
			}
		}
	}

	public void fireEnchant() {
		for(int i = 0; i < NUMBER_OF_SPELLS; i++){
			if (shots[i].requestFiring(Spell.ENCHANT)){
				return;
			}
		}
	}

	public int getAllDamage() {
		int damage = 0;
		for(int i = 0; i < NUMBER_OF_SPELLS; i++){
			damage += shots[i].getDamageDone();
		}
		return damage;
	}
	
}
