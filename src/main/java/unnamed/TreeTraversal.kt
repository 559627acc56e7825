/*
 * Searches a node tree for ful nodes, either upward through ancestors or downward through a
 * subtree, in six functions that share one loop shape. Every function builds a mask with
 * oid.a(262144) and only looks inside a node or layout entry whose flag bits share a bit with that
 * mask. The ancestor functions advance parent with I1() and switch layout with w0(). The subtree
 * functions keep an explicit stack seeded from the start node. Within a visited node, av5
 * delegates are scanned through f2() and C1(): a lone flagged child is followed in place, while
 * several go to a branchStack. The key variants compare key with I(); the matching variants
 * compare node.I() and also require af.a to accept the pair.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

object TreeTraversal {

    // ----------------- ANCESTOR -----------------

    fun findAncestor(node: DelegatableNode, key: Any?): ful? {
        val mask = oid.a(262144)
        // Precondition, per its message: node must pass node.k().L1().
        if (!node.k().L1()) cj9.b("visitAncestors called on an unattached node")

        // The walk starts from node.k().I1(), so node.k() itself is never tested; the first layout
        // comes from su5.o(node).
        var parent: Modifier.Node? = node.k().I1()
        var layout: ncb? = su5.o(node)

        while (layout != null) {
            // If r0().k().B1() shares no bit with mask, this layout's parent loop is skipped
            // entirely and the walk moves to the next layout.
            if (layout.r0().k().B1() and mask != 0) {
                while (parent != null) {
                    if (parent.G1() and mask != 0) {
                        var cur: Modifier.Node? = parent
                        // branchStack is created only when an av5 has two or more flagged
                        // delegates, and it starts with an array of 16.
                        var branchStack: b2d<Modifier.Node>? = null

                        // Example: cur is an av5 whose delegate chain holds flagged A and B and an
                        // unflagged C. A sets branches to 1 and becomes cur. B sets branches to 2,
                        // so A is handed to branchStack.b and cur is cleared, then B is handed
                        // over too. C is ignored. Because branches is 2, control falls through to
                        // su5.b(branchStack) for the next cur.
                        while (cur != null) {
                            if (cur is ful) {
                                if (key == cur.I()) return cur
                            } else if (cur.G1() and mask != 0 && cur is av5) {
                                // Walk the delegates; a single match is followed directly, several are stacked
                                var branches = 0
                                var child: Modifier.Node? = cur.f2()
                                while (child != null) {
                                    if (child.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            cur = child
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (cur != null) {
                                                branchStack.b(cur)
                                                cur = null
                                            }
                                            branchStack.b(child)
                                        }
                                    }
                                    child = child.C1()
                                }
                                // A single flagged delegate is already in cur, so the loop
                                // restarts on it without consulting branchStack.
                                if (branches == 1) continue
                            }
                            // Reached for a non-matching ful, for any node without a usable
                            // delegate, and after several flagged delegates. branchStack is passed
                            // even when it is still null.
                            cur = su5.b(branchStack)
                        }
                    }
                    parent = parent.I1()
                }
            }
            // Moving to the next layout resets parent to that layout's r0().o(), or to null when
            // w0() returns null, which ends the outer loop.
            layout = layout.w0()
            parent = layout?.r0()?.o()
        }
        return null
    }

    /**
     * Same walk as findAncestor, but a ful qualifies only when its I() equals node.I() and
     * af.a(node, cur) is true. It returns the first such ful, or null.
     */
    fun findMatchingAncestor(node: ful): ful? {
        val mask = oid.a(262144)
        if (!node.k().L1()) cj9.b("visitAncestors called on an unattached node")

        var parent: Modifier.Node? = node.k().I1()
        var layout: ncb? = su5.o(node)

        while (layout != null) {
            if (layout.r0().k().B1() and mask != 0) {
                while (parent != null) {
                    if (parent.G1() and mask != 0) {
                        var cur: Modifier.Node? = parent
                        var branchStack: b2d<Modifier.Node>? = null

                        while (cur != null) {
                            if (cur is ful) {
                                // Because && short-circuits, af.a runs only for candidates whose
                                // I() equals node.I().
                                if (node.I() == cur.I() && af.a(node, cur)) return cur
                            } else if (cur.G1() and mask != 0 && cur is av5) {
                                var branches = 0
                                var child: Modifier.Node? = cur.f2()
                                while (child != null) {
                                    if (child.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            cur = child
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (cur != null) {
                                                branchStack.b(cur)
                                                cur = null
                                            }
                                            branchStack.b(child)
                                        }
                                    }
                                    child = child.C1()
                                }
                                if (branches == 1) continue
                            }
                            cur = su5.b(branchStack)
                        }
                    }
                    parent = parent.I1()
                }
            }
            layout = layout.w0()
            parent = layout?.r0()?.o()
        }
        return null
    }

    /**
     * Offers every ful whose I() equals key to visitor, in the order findAncestor meets them. A
     * false result returns at once and true keeps walking, so a visitor that always returns false
     * stops at the ful findAncestor would return.
     */
    fun visitAncestors(
        node: DelegatableNode,
        key: Any?,
        visitor: (ful) -> Boolean
    ) {
        val mask = oid.a(262144)
        if (!node.k().L1()) cj9.b("visitAncestors called on an unattached node")

        var parent: Modifier.Node? = node.k().I1()
        var layout: ncb? = su5.o(node)

        while (layout != null) {
            if (layout.r0().k().B1() and mask != 0) {
                while (parent != null) {
                    if (parent.G1() and mask != 0) {
                        var cur: Modifier.Node? = parent
                        var branchStack: b2d<Modifier.Node>? = null

                        while (cur != null) {
                            if (cur is ful) {
                                if (key == cur.I()) {
                                    if (!visitor(cur)) return
                                }
                            } else if (cur.G1() and mask != 0 && cur is av5) {
                                var branches = 0
                                var child: Modifier.Node? = cur.f2()
                                while (child != null) {
                                    if (child.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            cur = child
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (cur != null) {
                                                branchStack.b(cur)
                                                cur = null
                                            }
                                            branchStack.b(child)
                                        }
                                    }
                                    child = child.C1()
                                }
                                if (branches == 1) continue
                            }
                            cur = su5.b(branchStack)
                        }
                    }
                    parent = parent.I1()
                }
            }
            layout = layout.w0()
            parent = layout?.r0()?.o()
        }
    }

    /**
     * Visitor form of findMatchingAncestor: each ful passing the I() and af.a test is offered
     * until visitor returns false or the layouts run out.
     */
    fun visitMatchingAncestors(
        node: ful,
        visitor: (ful) -> Boolean
    ) {
        val mask = oid.a(262144)
        if (!node.k().L1()) cj9.b("visitAncestors called on an unattached node")

        var parent: Modifier.Node? = node.k().I1()
        var layout: ncb? = su5.o(node)

        while (layout != null) {
            if (layout.r0().k().B1() and mask != 0) {
                while (parent != null) {
                    if (parent.G1() and mask != 0) {
                        var cur: Modifier.Node? = parent
                        var branchStack: b2d<Modifier.Node>? = null

                        while (cur != null) {
                            if (cur is ful) {
                                if (node.I() == cur.I() && af.a(node, cur)) {
                                    if (!visitor(cur)) return
                                }
                            } else if (cur.G1() and mask != 0 && cur is av5) {
                                var branches = 0
                                var child: Modifier.Node? = cur.f2()
                                while (child != null) {
                                    if (child.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            cur = child
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (cur != null) {
                                                branchStack.b(cur)
                                                cur = null
                                            }
                                            branchStack.b(child)
                                        }
                                    }
                                    child = child.C1()
                                }
                                if (branches == 1) continue
                            }
                            cur = su5.b(branchStack)
                        }
                    }
                    parent = parent.I1()
                }
            }
            layout = layout.w0()
            parent = layout?.r0()?.o()
        }
    }

    // ----------------- SUBTREE -----------------

    fun visitSubtreeIf(
        node: DelegatableNode,
        key: Any?,
        visitor: (ful) -> eul
    ) {
        // Walks downward from node, calling visitor on each ful whose I() equals key and steering
        // by the eul it returns. CancelTraversal returns at once; any other result except skip
        // lets the walk go on. Non-matching ful nodes count as ContinueTraversal.
        val mask = oid.a(262144)
        if (!node.k().L1()) cj9.b("visitSubtreeIf called on an unattached node")

        // Seeding depends on node.k().C1(): when it is non-null it is the only first entry,
        // otherwise su5.a(stack, node.k(), false) fills the stack.
        val stack = b2d(arrayOfNulls<Modifier.Node>(16), 0)
        val child = node.k().C1()
        if (child == null) su5.a(
            stack,
            node.k(),
            false
        ) else stack.b(child)

        subtree@ while (stack.o() != 0) {
            val cur = stack.w(stack.o() - 1)

            if (cur.B1() and mask != 0) {
                var probe: Modifier.Node? = cur

                // probe moves along the C1() chain from cur and stops at null or at the first node
                // whose L1() is false. Every node before that is tested against the mask.
                while (probe != null && probe.L1()) {
                    if (probe.G1() and mask != 0) {
                        // This local node shadows the parameter; only key is needed from the call
                        // here, so the match below uses the inner node.
                        var node: Modifier.Node? = probe
                        var branchStack: b2d<Modifier.Node>? = null

                        while (node != null) {
                            if (node is ful) {
                                val result = if (key == node.I()) visitor(node) else eul.ContinueTraversal
                                when (result) {
                                    // Skipping leaves the children of this entry unpushed
                                    eul.SkipSubtreeAndContinueTraversal -> continue@subtree
                                    eul.CancelTraversal -> return
                                    else -> Unit
                                }
                            } else if (node.G1() and mask != 0 && node is av5) {
                                var branches = 0
                                var cur2: Modifier.Node? = node.f2()
                                while (cur2 != null) {
                                    if (cur2.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            node = cur2
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (node != null) {
                                                branchStack.b(node)
                                                node = null
                                            }
                                            branchStack.b(cur2)
                                        }
                                    }
                                    cur2 = cur2.C1()
                                }
                                if (branches == 1) continue
                            }
                            // Same branch handling as the ancestor walks: a lone flagged delegate
                            // continues in place, otherwise the next node comes from
                            // su5.b(branchStack).
                            node = su5.b(branchStack)
                        }
                    }
                    probe = probe.C1()
                }
            }
            // Reached only when no visitor result for this entry was skip or cancel, so
            // su5.a(stack, cur, false) runs only for entries processed in full.
            su5.a(stack, cur, false)
        }
    }

    /**
     * Combines the subtree walk of visitSubtreeIf with the matching test of findMatchingAncestor:
     * visitor sees each ful whose I() equals node.I() and for which af.a(node, n) is true. The
     * inner variable is named n so that node still refers to the argument in that test.
     */
    fun visitMatchingSubtree(node: ful, visitor: (ful) -> eul) {
        val mask = oid.a(262144)
        if (!node.k().L1()) cj9.b("visitSubtreeIf called on an unattached node")

        val stack = b2d(arrayOfNulls<Modifier.Node>(16), 0)
        val child = node.k().C1()
        if (child == null) su5.a(
            stack,
            node.k(),
            false
        ) else stack.b(child)

        subtree@ while (stack.o() != 0) {
            val cur = stack.w(stack.o() - 1)

            if (cur.B1() and mask != 0) {
                var probe: Modifier.Node? = cur

                while (probe != null && probe.L1()) {
                    if (probe.G1() and mask != 0) {
                        var n: Modifier.Node? = probe
                        var branchStack: b2d<Modifier.Node>? = null

                        while (n != null) {
                            if (n is ful) {
                                val result =
                                    if (node.I() == n.I() && af.a(node, n))
                                        visitor(n)
                                    else eul.ContinueTraversal

                                when (result) {
                                    // Skip abandons the rest of this entry, including its
                                    // remaining probe nodes and any stacked branches, and goes
                                    // straight to the next stack round.
                                    eul.SkipSubtreeAndContinueTraversal -> continue@subtree
                                    eul.CancelTraversal -> return
                                    else -> Unit
                                }
                            } else if (n.G1() and mask != 0 && n is av5) {
                                var branches = 0
                                var cur2: Modifier.Node? = n.f2()
                                while (cur2 != null) {
                                    if (cur2.G1() and mask != 0) {
                                        branches++
                                        if (branches == 1) {
                                            n = cur2
                                        } else {
                                            if (branchStack == null)
                                                branchStack = b2d(arrayOfNulls(16), 0)
                                            if (n != null) {
                                                branchStack.b(n)
                                                n = null
                                            }
                                            branchStack.b(cur2)
                                        }
                                    }
                                    cur2 = cur2.C1()
                                }
                                if (branches == 1) continue
                            }
                            n = su5.b(branchStack)
                        }
                    }
                    probe = probe.C1()
                }
            }
            su5.a(stack, cur, false)
        }
    }
}
