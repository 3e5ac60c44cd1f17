/*
 * Value holder for a finalization report: a description, a count of verification messages, and
 * counts of additional-information messages split into total, late, not received and erroneous.
 */
package it.present.calriliaCore.common;

public class ReportRisultatoFinalizzazione {
	String descrizione;
	long numMsgVerifica;
	long numMsgInfAdd;
	long numMsgInfAddFuoriTempo;
	long numMsgInfAddNonPervenuti;
	long numMsgInfAddErrati;
	
	public String getDescrizione() {
		return descrizione;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public long getNumMsgVerifica() {
		return numMsgVerifica;
	}
	public void setNumMsgVerifica(long numMsgVerifica) {
		this.numMsgVerifica = numMsgVerifica;
	}
	public long getNumMsgInfAdd() {
		return numMsgInfAdd;
	}
	public void setNumMsgInfAdd(long numMsgInfAdd) {
		this.numMsgInfAdd = numMsgInfAdd;
	}
	public long getNumMsgInfAddFuoriTempo() {
		return numMsgInfAddFuoriTempo;
	}
	public void setNumMsgInfAddFuoriTempo(long numMsgInfAddFuoriTempo) {
		this.numMsgInfAddFuoriTempo = numMsgInfAddFuoriTempo;
	}
	public long getNumMsgInfAddNonPervenuti() {
		return numMsgInfAddNonPervenuti;
	}
	public void setNumMsgInfAddNonPervenuti(long numMsgInfAddNonPervenuti) {
		this.numMsgInfAddNonPervenuti = numMsgInfAddNonPervenuti;
	}
	public long getNumMsgInfAddErrati() {
		return numMsgInfAddErrati;
	}
	public void setNumMsgInfAddErrati(long numMsgInfAddErrati) {
		this.numMsgInfAddErrati = numMsgInfAddErrati;
	}
	
	/**
	 * Parameter order differs from field order: the fifth argument is the erroneous count and the
	 * sixth the not-received count. For (desc, 10, 8, 1, 2, 3), numMsgInfAddErrati becomes 2 and
	 * numMsgInfAddNonPervenuti becomes 3; swapping them at a call site silently mixes the two
	 * totals.
	 */
	public ReportRisultatoFinalizzazione(String desc, 
										long numVerifica,
										long numInfoAdd, 
										long numInfoAddOutTime,
										long numInfoAddErrati,
										long numMsgInfAddNonPervenuti){
		this.descrizione = desc;
		this.numMsgVerifica = numVerifica;
		this.numMsgInfAdd = numInfoAdd;
		this.numMsgInfAddFuoriTempo = numInfoAddOutTime;
		// The this prefix is required here because the last parameter has the same name as the
		// field it sets.
		this.numMsgInfAddNonPervenuti = numMsgInfAddNonPervenuti;
		this.numMsgInfAddErrati = numInfoAddErrati;		
	}

}
