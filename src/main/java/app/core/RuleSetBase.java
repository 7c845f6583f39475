/*
 * Builds a fixed list of nineteen MatchRule entries once at class load and exposes it as the
 * static rules list. Each rule pairs a name key, or in one case a list of two keys, with an
 * ordered array of Check matchers. Three rules add a VisibleCatalogRules value as a third
 * argument. The last rule uses a five-argument constructor with a pattern key, a StreamMapper
 * value and a copy of its matcher array.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.util.Check;
import java.util.Arrays;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class RuleSetBase extends RuleSet {

    public static final List rules;

    static {
        // Every matcher array begins with a ScopeMatcher: PRIMARY in all but memberOnly, which
        // uses SECONDARY alone.
        Check[] matchers1 = {ScopeMatcher.PRIMARY, new CountMatcher(1)};
        // CountMatcher is given 1 here, 2 for atLeastTwo and pairedTwo, 3 for pairedThree, and no
        // argument for pairedExact.
        MatchRule rule1 = new MatchRule(NameKeys.atLeastOne, matchers1);
        Check[] matchers2 = {ScopeMatcher.PRIMARY, new CountMatcher(2)};
        VisibleCatalogRules channelRules = VisibleCatalogRules.LAST_PARAMETER_CHECK;
        // Only atLeastTwo, memberOnly and the step-name rule carry an extra: LAST_PARAMETER_CHECK,
        // EQUALS_CHECK and RECEIVER_CHECK respectively.
        MatchRule rule2 = new MatchRule(NameKeys.atLeastTwo, matchers2, channelRules);
        // The three paired rules place their CountMatcher between ParamMatcher PRIMARY and
        // SECONDARY and differ only in the count.
        Check[] matchers3 = {ScopeMatcher.PRIMARY, ParamMatcher.PRIMARY, new CountMatcher(2), ParamMatcher.SECONDARY};
        MatchRule rule3 = new MatchRule(NameKeys.pairedTwo, matchers3);
        Check[] matchers4 = {ScopeMatcher.PRIMARY, ParamMatcher.PRIMARY, new CountMatcher(3), ParamMatcher.SECONDARY};
        MatchRule rule4 = new MatchRule(NameKeys.pairedThree, matchers4);
        Check[] matchers5 = {ScopeMatcher.PRIMARY, ParamMatcher.PRIMARY, new CountMatcher(), ParamMatcher.SECONDARY};
        MatchRule rule5 = new MatchRule(NameKeys.pairedExact, matchers5);
        Check[] matchers6 = {ScopeMatcher.PRIMARY};
        MatchRule rule6 = new MatchRule(NameKeys.unchecked, matchers6);
        // singleReturning is the only single-parameter rule that ends with ReturnMatcher.
        Check[] matchers7 = {ScopeMatcher.PRIMARY, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY, ReturnMatcher.INSTANCE};
        MatchRule rule7 = new MatchRule(NameKeys.singleReturning, matchers7);
        // emptyFirst, emptySecond, emptyNames and the final pattern rule share these two matchers;
        // emptyReturning adds ReturnMatcher after them.
        Check[] matchers8 = {ScopeMatcher.PRIMARY, ArityMatcher.SECONDARY};
        MatchRule rule8 = new MatchRule(NameKeys.emptyFirst, matchers8);
        Check[] matchers9 = {ScopeMatcher.PRIMARY, ArityMatcher.SECONDARY};
        MatchRule rule9 = new MatchRule(NameKeys.emptySecond, matchers9);
        Check[] matchers10 = {ScopeMatcher.PRIMARY, ArityMatcher.SECONDARY, ReturnMatcher.INSTANCE};
        MatchRule rule10 = new MatchRule(NameKeys.emptyReturning, matchers10);
        // singleFirst, singleSecond and singleSet have identical matchers; singleOrdered and
        // assignSet insert OrderMatcher or AssignMatcher right after the scope check.
        Check[] matchers11 = {ScopeMatcher.PRIMARY, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY};
        MatchRule rule11 = new MatchRule(NameKeys.singleFirst, matchers11);
        Check[] matchers12 = {ScopeMatcher.PRIMARY, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY};
        MatchRule rule12 = new MatchRule(NameKeys.singleSecond, matchers12);
        Check[] matchers13 = {ScopeMatcher.SECONDARY};
        MatchRule rule13 = new MatchRule(NameKeys.memberOnly, matchers13, VisibleCatalogRules.EQUALS_CHECK);
        Check[] matchers14 = {ScopeMatcher.PRIMARY, OrderMatcher.INSTANCE, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY};
        MatchRule rule14 = new MatchRule(NameKeys.singleOrdered, matchers14);
        Check[] matchers15 = {ScopeMatcher.PRIMARY, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY};
        MatchRule rule15 = new MatchRule(NameKeys.singleSet, matchers15);
        Check[] matchers16 = {ScopeMatcher.PRIMARY, ArityMatcher.SECONDARY};
        MatchRule rule16 = new MatchRule(NameKeys.emptyNames, matchers16);
        // Rule 17 is keyed by a list of two names rather than a single key.
        List stepNames = CollectionsKt.listOf(NameKeys.stepFirst, NameKeys.stepSecond);
        Check[] matchers17 = {ScopeMatcher.PRIMARY};
        VisibleCatalogRules channelRules2 = VisibleCatalogRules.RECEIVER_CHECK;
        MatchRule rule17 = new MatchRule(stepNames, matchers17, channelRules2);
        Check[] matchers18 = {ScopeMatcher.PRIMARY, AssignMatcher.INSTANCE, ArityMatcher.PRIMARY, ParamMatcher.PRIMARY};
        MatchRule rule18 = new MatchRule(NameKeys.assignSet, matchers18);
        Check[] matchers19 = {ScopeMatcher.PRIMARY, ArityMatcher.SECONDARY};
        // listOf keeps the order written here. The last rule gets nulls for its first and third
        // arguments and a copy of matchers19 made by Arrays.copyOf, so later writes to matchers19
        // do not reach the rule.
        rules = CollectionsKt.listOf(rule1, rule2, rule3, rule4, rule5, rule6, rule7, rule8, rule9, rule10, rule11, rule12, rule13, rule14, rule15, rule16, rule17, rule18, new MatchRule(null, NameKeys.pattern, null, StreamMapper.NULL_HL_2, (Check[]) Arrays.copyOf(matchers19, matchers19.length)));
    }
}
