/*
 * Read-only accessors for a protobuf lite message with two repeated Rules.Rule fields, each
 * offering a count, a whole list and an indexed getter.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RulesOrBuilder extends MessageLiteOrBuilder
{
    int getOtherRulesCount();
    
    List<Rules.Rule> getOtherRulesList();
    
    int getRulesCount();
    
    List<Rules.Rule> getRulesList();
    
    Rules.Rule getRules(final int p0);
    
    Rules.Rule getOtherRules(final int p0);
}
