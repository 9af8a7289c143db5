/*
 * Declares one method that gives a collection of Member values for its implementer.
 */
package descriptors;

import java.util.Collection;

import members.Member;

/**
 * Something whose members can be listed.
 */
public interface MemberSource {
    Collection<Member> getMembers();
}
