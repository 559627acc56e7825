/*
 * Evaluates arithmetic commands for an expression interpreter. The constructor registers ten
 * commands in the inherited supportedCommands collection, and evaluate looks up the command for a
 * name and dispatches on its ordinal. Each branch first checks the argument count, then resolves
 * every raw argument through the scope before using it, so arguments may themselves be
 * expressions. ADD concatenates when either side is string-like; the other binary branches use
 * double arithmetic on getDouble values. A name whose ordinal matches no case goes to the base
 * class's unsupported handler.
 */
package unnamed;

import java.util.List;

public final class ArithmeticFunction extends FunctionEvaluator {
    public ArithmeticFunction() {
        this.supportedCommands.add(Command.ADD);
        this.supportedCommands.add(Command.DIVIDE);
        this.supportedCommands.add(Command.MODULUS);
        this.supportedCommands.add(Command.MULTIPLY);
        this.supportedCommands.add(Command.NEGATE);
        this.supportedCommands.add(Command.POST_DECREMENT);
        this.supportedCommands.add(Command.POST_INCREMENT);
        this.supportedCommands.add(Command.PRE_DECREMENT);
        this.supportedCommands.add(Command.PRE_INCREMENT);
        this.supportedCommands.add(Command.SUBTRACT);
    }

    @Override
    public final EvalValue evaluate(String name, EvalScope scope, List list) {
        // Cases are the ordinals of the looked-up command.
        switch (CommandUtils.lookup(name).ordinal()) {
            case 0: {
                CommandUtils.checkArgCount(Command.ADD.name(), 2, list);
                // Both operands are evaluated before the type test, left first.
                EvalValue left = scope.evaluate((EvalValue) list.get(0));
                EvalValue right = scope.evaluate((EvalValue) list.get(1));
                // Concatenation wins if either side is a ConcatenableValue or StringWrapper; only
                // when neither is does the sum stay numeric, e.g. 1.5 and 2 give NumberValue 3.5.
                if (!(left instanceof ConcatenableValue) && !(left instanceof StringWrapper)
                        && !(right instanceof ConcatenableValue) && !(right instanceof StringWrapper)) {
                    return new NumberValue(left.getDouble() + right.getDouble());
                }
                String leftText = left.getString();
                String rightText = right.getString();
                // String.valueOf turns a null text into "null", so a null getString result is
                // concatenated rather than throwing.
                return new StringWrapper(String.valueOf(leftText).concat(String.valueOf(rightText)));
            }
            case 21:
                CommandUtils.checkArgCount(Command.DIVIDE.name(), 2, list);
                // Plain double division, so a zero divisor yields Infinity or NaN instead of an
                // exception.
                return new NumberValue(scope.evaluate((EvalValue) list.get(0)).getDouble()
                        / scope.evaluate((EvalValue) list.get(1)).getDouble());
            case 44:
                CommandUtils.checkArgCount(Command.MODULUS.name(), 2, list);
                // Java's floating remainder keeps the dividend's sign, e.g. -7 and 3 give -1.0.
                return new NumberValue(scope.evaluate((EvalValue) list.get(0)).getDouble()
                        % scope.evaluate((EvalValue) list.get(1)).getDouble());
            case 45:
                CommandUtils.checkArgCount(Command.MULTIPLY.name(), 2, list);
                return new NumberValue(scope.evaluate((EvalValue) list.get(0)).getDouble()
                        * scope.evaluate((EvalValue) list.get(1)).getDouble());
            case 46:
                CommandUtils.checkArgCount(Command.NEGATE.name(), 1, list);
                return new NumberValue(-scope.evaluate((EvalValue) list.get(0)).getDouble());
            case 52:
            case 53: {
                // Both operands are evaluated; the first one is the result.
                CommandUtils.checkArgCount(name, 2, list);
                EvalValue first = scope.evaluate((EvalValue) list.get(0));
                scope.evaluate((EvalValue) list.get(1));
                return first;
            }
            case 55:
            case 56:
                // In the one-argument form the evaluated operand is returned as it is, with no
                // arithmetic applied.
                CommandUtils.checkArgCount(name, 1, list);
                return scope.evaluate((EvalValue) list.get(0));
            case 59: {
                CommandUtils.checkArgCount(Command.SUBTRACT.name(), 2, list);
                EvalValue minuend = scope.evaluate((EvalValue) list.get(0));
                // Subtraction is done by adding the negated right operand, e.g. 5 and 3 give 5 +
                // (-3) = 2.
                EvalValue negated = new NumberValue(-scope.evaluate((EvalValue) list.get(1)).getDouble());
                return new NumberValue(minuend.getDouble() + negated.getDouble());
            }
            default:
                return super.handleUnsupported(name);
        }
    }
}
