/*
 * Lists league rules as bulleted text rows. Each row inflates item_league_rule, and its holder
 * finds the ruleTv TextView once when it is created. On each bind, the holder formats the rule
 * into a string resource and places the result in that TextView.
 */
package app.leagues3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

class LeagueRulesAdapter: BaseListAdapter<LeagueRule, LeagueRulesAdapter.LeagueRuleViewHolder>() {

    override fun onBindViewHolder(holder: LeagueRuleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueRuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_rule, parent, false)
        return LeagueRuleViewHolder(view)
    }

    inner class LeagueRuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder rather than on every bind.
         */
        private val ruleView = itemView.findViewById<TextView>(R.id.ruleTv)

        fun bind(item: LeagueRule) {
            // The rule is substituted into the bullet string resource, and the added trailing line
            // break leaves an empty line under each rule.
            ruleView.text = "${itemView.context.getString(R.string.placeholder_league_rule_bullet, item.rule)}\n"
        }
    }
}
