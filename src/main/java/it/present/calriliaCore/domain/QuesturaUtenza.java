/*
 * Join object that pairs one Questura with one Utenza under a composite QuesturaUtenzaId, with a
 * no-argument and an all-fields constructor.
 */
package it.present.calriliaCore.domain;

import java.io.Serializable;

public class QuesturaUtenza implements Serializable {
	
	private QuesturaUtenzaId id;
	private Questura questura;
	private Utenza utenza;

	public QuesturaUtenza() {
	}

	/**
	 * Only stores the references; it does not add itself to the Questura's questuraUtenza set.
	 */
	public QuesturaUtenza(QuesturaUtenzaId id, Questura questura, Utenza utenza) {
		this.id = id;
		this.questura = questura;
		this.utenza = utenza;
	}

	public QuesturaUtenzaId getId() {
		return this.id;
	}

	public void setId(QuesturaUtenzaId id) {
		this.id = id;
	}

	public Questura getQuestura() {
		return this.questura;
	}

	public void setQuestura(Questura questura) {
		this.questura = questura;
	}

	public Utenza getUtenza() {
		return this.utenza;
	}

	public void setUtenza(Utenza utenza) {
		this.utenza = utenza;
	}

}
