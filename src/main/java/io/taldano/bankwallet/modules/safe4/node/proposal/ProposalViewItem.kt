/*
 * Immutable row of proposal display data, where amount and endDate arrive as preformatted text.
 */
package io.taldano.bankwallet.modules.safe4.node.proposal

data class ProposalViewItem(val index : Int,val id : Int,val title: String,val desc: String,val creator : String,val status : ProposalStatus,val amount : String,val endDate : String) {

}
